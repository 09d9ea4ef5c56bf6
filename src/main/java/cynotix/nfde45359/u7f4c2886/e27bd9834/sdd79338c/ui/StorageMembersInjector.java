/*
 * A Dagger members injector that sets the storage field on a BaseFragment2 after the fragment is
 * constructed.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;

public final class StorageMembersInjector implements MembersInjector<BaseFragment2> {
    private final Provider<Storage> storageProvider;

    public StorageMembersInjector(Provider<Storage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<BaseFragment2> create(Provider<Storage> storageProvider) {
        return new StorageMembersInjector(storageProvider);
    }

    /**
     * Because the setter is static, generated code can assign the field without an injector
     * instance.
     */
    public static void setStorage(BaseFragment2 baseFragment2, Storage storage) {
        baseFragment2.storage = storage;
    }

    @Override
    public void injectMembers(BaseFragment2 instance) {
        // A Storage is requested from the provider on each injection, so repeated injections share
        // one object only if the provider is scoped.
        setStorage(instance, this.storageProvider.get());
    }
}
