/*
 * Builds ContextTimer instances for Dagger, holding providers for a Context and a TimeProvider and
 * resolving them only when an instance is requested.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.TimeProvider;

public final class ContextTimerFactory implements Factory<ContextTimer> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public ContextTimerFactory(Provider<Context> contextProvider, Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ContextTimer get() {  
    // Both providers are queried on every call and newInstance always constructs a new
    // ContextTimer, so this factory caches nothing itself.
    return newInstance(contextProvider.get(), timeProvider.get());
  }

  public static ContextTimerFactory create(Provider<Context> contextProvider, Provider<TimeProvider> timeProvider) {  
    return new ContextTimerFactory(contextProvider, timeProvider);
  }

  public static ContextTimer newInstance(Context context, TimeProvider time) {
    return new ContextTimer(context, time);
  }
}
