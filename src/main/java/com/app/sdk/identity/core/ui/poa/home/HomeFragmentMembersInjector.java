/*
 * Fills a HomeFragment's injected members. Storage is resolved from its provider at injection
 * time. The PoaViewModel provider is stored as it is, so no view model is built during injection.
 * The untyped injectMembers(Object) casts its argument and forwards to the typed overload.
 */
package com.app.sdk.identity.core.ui.poa.home;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class HomeFragmentMembersInjector implements MembersInjector {
    private final Provider<Storage> storageProvider;

    private final Provider<PoaViewModel> poaViewModelProvider;

    public HomeFragmentMembersInjector(Provider<Storage> storageProvider, Provider<PoaViewModel> poaViewModelProvider) {

        this.storageProvider = storageProvider;
        this.poaViewModelProvider = poaViewModelProvider;
    }

    public static void injectPoaViewModel(HomeFragment instance, Provider<PoaViewModel> poaViewModelProvider) {
        // Assigns the provider itself rather than a PoaViewModel, so the fragment decides when
        // get() is called.
        instance.poaViewModelProvider = poaViewModelProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<Storage> storageProvider, Provider<PoaViewModel> poaViewModelProvider) {
        return new HomeFragmentMembersInjector(storageProvider, poaViewModelProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // A non-HomeFragment argument fails here with ClassCastException.
        injectMembers((HomeFragment) instance);
    }

    public void injectMembers(HomeFragment instance) {
        // Storage is fetched once per injection and handed to StorageMembersInjector.setStorage.
        StorageMembersInjector.setStorage(instance, storageProvider.get());
        injectPoaViewModel(instance, poaViewModelProvider);
    }
}
