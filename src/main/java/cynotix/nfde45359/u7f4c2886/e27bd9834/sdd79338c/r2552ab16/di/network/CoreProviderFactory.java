package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.app.mobile.sdk.capture.internal.network.InterceptorProvider;

/**
 * Stateless factory for the interceptor provider; every instance behaves the same, so one shared instance is handed
 * out.
 */
public final class CoreProviderFactory implements Factory<InterceptorProvider> {
    public static CoreProviderFactory create() {
        // The holder class is only initialised on first call, and the JVM runs its static
        // initialiser once even under concurrent calls.
        return CoreProviderHolder.INSTANCE;
    }

    public static InterceptorProvider provideCore() {
        // A null from the module fails here with NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideInterceptorProvider());
    }

    @Override
    public InterceptorProvider get() {
        // No caching: each call asks the module again, so scoping is left to whoever wraps this
        // factory.
        return provideCore();
    }

    private static final class CoreProviderHolder {
        private static final CoreProviderFactory INSTANCE;

        static {
            INSTANCE = new CoreProviderFactory();
        }
    }
}
