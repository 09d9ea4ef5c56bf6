/*
 * Dagger factory producing a FlowViewModel from a CoreComponent obtained through a provider; get
 * and provide both end in newInstance, which calls the view model's constructor.
 */
package com.app.sdk.flow.base.screen;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.CoreComponent;

public final class FlowViewModelFactory implements Factory<FlowViewModel> {
    private final Provider<CoreComponent> flowConfigProvider;

    public FlowViewModelFactory(Provider<CoreComponent> flowConfigProvider) {
        this.flowConfigProvider = flowConfigProvider;
    }

    public static FlowViewModelFactory create(Provider<CoreComponent> flowConfigProvider) {
        return new FlowViewModelFactory(flowConfigProvider);
    }

    public static FlowViewModel newInstance(CoreComponent coreComponent) {
        return new FlowViewModel(coreComponent);
    }

    @Override
    public FlowViewModel get() {
        return provide();
    }

    public FlowViewModel provide() {
        // A new view model is built on each call; whether the CoreComponent is shared depends on
        // the provider.
        return newInstance(flowConfigProvider.get());
    }
}
