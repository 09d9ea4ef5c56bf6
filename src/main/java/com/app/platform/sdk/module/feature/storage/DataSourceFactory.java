/*
 * Builds a Storage for Dagger from a Context and a kotlinx Json instance taken from its providers.
 * get delegates to provide, which requests both values again and constructs a new Storage on each
 * call.
 */
package com.app.platform.sdk.module.feature.storage;

import android.content.Context;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DataSourceFactory implements Factory<Storage> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonParserProvider;

  public DataSourceFactory(Provider<Context> contextProvider,
      Provider<Json> jsonParserProvider) {
    this.contextProvider = contextProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  public static DataSourceFactory create(Provider<Context> contextProvider,
      Provider<Json> jsonParserProvider) {
    return new DataSourceFactory(contextProvider, jsonParserProvider);
  }

  /**
   * Static entry point used by provide, and usable to build a Storage from values already in hand
   * without providers.
   */
  public static Storage newInstance(Context context, Json jsonParser) {
    return new Storage(context, jsonParser);
  }

  @Override
  public Storage get() {
    return provide();
  }

  public Storage provide() {
    return newInstance(contextProvider.get(), jsonParserProvider.get());
  }
}
