/*
 * Fills the storage and presenter fields of a CountryFragmentFactory from two injected providers.
 * The Object overload casts and delegates to the typed injectMembers. That method sets storage
 * through StorageMembersInjector first, then the presenter through injectPresenter. Each call
 * fetches values from both providers again.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class ViewMembersInjector implements MembersInjector {
    private final Provider<ViewPresenter> presenterProvider;
    private final Provider<Storage> storageProvider;

    /**
     * Parameters come storage first, then presenter, matching create().
     */
    public ViewMembersInjector(Provider<Storage> storageProvider2, Provider<ViewPresenter> presenterProvider2) {
        this.storageProvider = storageProvider2;
        this.presenterProvider = presenterProvider2;
    }

    /**
     * Hands back the injector typed as MembersInjector<CountryFragmentFactory>, taking its
     * arguments in constructor order.
     */
    public static MembersInjector<CountryFragmentFactory> create(Provider<Storage> storageProvider2, Provider<ViewPresenter> presenterProvider2) {
        return new ViewMembersInjector(storageProvider2, presenterProvider2);
    }

    /**
     * Writes the field directly, so it can also set only the presenter on a host without touching
     * storage.
     */
    public static void injectPresenter(CountryFragmentFactory viewHost, ViewPresenter viewPresenter) {
        viewHost.presenter = viewPresenter;
    }

    @Override
    public void injectMembers(Object obj) {
        // A non-CountryFragmentFactory argument fails here with ClassCastException before any field is set.
        injectMembers((CountryFragmentFactory) obj);
    }

    public void injectMembers(CountryFragmentFactory viewHost) {
        StorageMembersInjector.setStorage(viewHost, storageProvider.get());
        // Storage is assigned before this, so if storageProvider.get() throws, the presenter is
        // left unset.
        injectPresenter(viewHost, presenterProvider.get());
    }
}
