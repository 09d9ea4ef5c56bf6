/*
 * Supplies BackstackPresenter instances to Dagger by pairing a Context provider with a Navigator2
 * provider. get delegates to provideInstance, which reads both providers and hands the results to
 * newInstance. Nothing is stored between calls, so each request creates a new presenter.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class ContextNavigatorFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Navigator2> navigatorProvider;

    public ContextNavigatorFactory(Provider<Context> contextProvider, Provider<Navigator2> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ContextNavigatorFactory create(Provider<Context> provider, Provider<Navigator2> provider2) {
        return new ContextNavigatorFactory(provider, provider2);
    }

    public static BackstackPresenter newInstance(Context context, Navigator2 navigator2) {
        return new BackstackPresenter(context, navigator2);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public BackstackPresenter provideInstance() {
        // The context is read before the navigator, matching the argument order of the
        // BackstackPresenter constructor.
        return newInstance(this.contextProvider.get(), this.navigatorProvider.get());
    }
}
