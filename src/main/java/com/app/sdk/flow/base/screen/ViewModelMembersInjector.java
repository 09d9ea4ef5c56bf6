/*
 * Dagger members injector that fills the viewModel field of an already constructed DocumentScreen
 * with a FlowViewModel taken from a provider.
 */
package com.app.sdk.flow.base.screen;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ViewModelMembersInjector implements MembersInjector<DocumentScreen> {
    private final Provider<FlowViewModel> viewModelProvider;

    public ViewModelMembersInjector(Provider<FlowViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<DocumentScreen> create(Provider<FlowViewModel> viewModelProvider) {
        return new ViewModelMembersInjector(viewModelProvider);
    }

    public static void injectViewModel(DocumentScreen documentScreen, FlowViewModel viewModel) {
        // The field is assigned directly, so it must stay non-private and visible from this
        // package; calling this again overwrites the earlier value.
        documentScreen.viewModel = viewModel;
    }

    @Override
    public void injectMembers(DocumentScreen documentScreen) {
        injectViewModel(documentScreen, viewModelProvider.get());
    }
}
