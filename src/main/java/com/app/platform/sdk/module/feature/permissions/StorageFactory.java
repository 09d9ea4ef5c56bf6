/*
 * Builds a PermissionsManager for Dagger from a Context and a Storage, reading both from the
 * providers given at construction. Each get call asks both providers again and returns a new
 * PermissionsManager, so whether any instance is shared depends on how those providers are scoped.
 */
package com.app.platform.sdk.module.feature.permissions;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.platform.sdk.module.feature.storage.Storage;

public final class StorageFactory implements Factory<PermissionsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Storage> sharedPreferencesDataSourceProvider;

  public StorageFactory(Provider<Context> contextProvider,
      Provider<Storage> sharedPreferencesDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesDataSourceProvider = sharedPreferencesDataSourceProvider;
  }

  public static StorageFactory create(Provider<Context> contextProvider,
      Provider<Storage> sharedPreferencesDataSourceProvider) {
    return new StorageFactory(contextProvider, sharedPreferencesDataSourceProvider);
  }

  public static PermissionsManager newInstance(Context context, Storage storage) {
    return new PermissionsManager(context, storage);
  }

  @Override
  public PermissionsManager get() {
    return provide();
  }

  public PermissionsManager provide() {
    // Context is fetched before Storage, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), sharedPreferencesDataSourceProvider.get());
  }
}
