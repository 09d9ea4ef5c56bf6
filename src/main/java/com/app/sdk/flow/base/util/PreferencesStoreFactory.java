/*
 * Dagger factory that builds a PreferencesStore on top of a Storage instance from an injected
 * provider. create captures the provider, get forwards to provide, and provide resolves the
 * Storage and passes it to newInstance, which is also callable directly with an existing Storage.
 */
package com.app.sdk.flow.base.util;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.platform.sdk.module.feature.storage.Storage;

public final class PreferencesStoreFactory implements Factory<PreferencesStore> {
    private final Provider<Storage> sharedPreferencesDataSourceProvider;

    public PreferencesStoreFactory(Provider<Storage> sharedPreferencesDataSourceProvider) {
        this.sharedPreferencesDataSourceProvider = sharedPreferencesDataSourceProvider;
    }

    public static PreferencesStoreFactory create(Provider<Storage> sharedPreferencesDataSourceProvider) {
        return new PreferencesStoreFactory(sharedPreferencesDataSourceProvider);
    }

    public static PreferencesStore newInstance(Storage storage) {
        return new PreferencesStore(storage);
    }

    @Override
    public PreferencesStore get() {
        return provide();
    }

    public PreferencesStore provide() {
        return newInstance(sharedPreferencesDataSourceProvider.get());
    }
}
