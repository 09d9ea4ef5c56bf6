/*
 * Adapts a DelegateFactory to FlowPresenter.InjectionFactory, so a presenter can be built from an
 * SdkConfig that is known only at runtime.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import com.app.sdk.flow.base.SdkConfig;

// Assisted-injection factory that forwards creation to the generated delegate factory.
public final class DelegatingComponentFactory implements FlowPresenter.InjectionFactory {
    private final DelegateFactory delegateFactory;

    DelegatingComponentFactory(DelegateFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static Provider<FlowPresenter.InjectionFactory> create(DelegateFactory delegateFactory) {
        // The adapter is wrapped in an InstanceFactory, so every get on the returned provider
        // yields this same adapter object.
        return InstanceFactory.create(new DelegatingComponentFactory(delegateFactory));
    }

    @Override
    public FlowPresenter create(SdkConfig sdkConfig) {
        // Each call forwards the config unchanged, with no caching here.
        return delegateFactory.get(sdkConfig);
    }
}
