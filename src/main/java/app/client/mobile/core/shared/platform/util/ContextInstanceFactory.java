/*
 * Builds a VideoCache from a Context, either directly through the static newInstance or through
 * get, which asks the held provider for a Context on each call.
 */
package app.client.mobile.core.shared.platform.util;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * A creation functor for instances of {@link VideoCache}
 */
public final class ContextInstanceFactory implements Factory<VideoCache> {
  private final Provider<Context> contextProvider;

  public ContextInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextInstanceFactory create(Provider<Context> contextProvider) {
    return new ContextInstanceFactory(contextProvider);
  }

  public static VideoCache newInstance(Context context) {
    return new VideoCache(context);
  }

  @Override public VideoCache get() {
    // Nothing is cached here: every get call asks the provider again and constructs a new
    // VideoCache.
    return newInstance(contextProvider.get());
  }
}
