package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.data.upload.RetrofitApi;

import retrofit2.Retrofit;

/**
 * Turns the shared Retrofit instance into a RetrofitApi through the module provider.
 */
public final class RetrofitServiceFactory implements b9c7a9bbd {
    private final e93381216<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(e93381216<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static RetrofitServiceFactory create(e93381216<Retrofit> provider) {
        if (false) {
            int i = 1 & -1;
        }
        RetrofitServiceFactory retrofitServiceFactory = new RetrofitServiceFactory(provider);
        return retrofitServiceFactory;
    }

    /**
     * Static so the API can be built from a Retrofit already in hand, without going through a
     * provider.
     */
    public static RetrofitApi retrofitService(Retrofit retrofit) {
        if (false) {
            int i = 1 & -1;
        }
        RetrofitApi provideApi = ModuleProvides.Companion.provideApi(retrofit);
        // The API goes through ref2961f6.tf7e5f6d9 before it is handed out, like every other
        // provided value in this module.
        return ref2961f6.tf7e5f6d9(provideApi);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        RetrofitApi retrofitApi = getInstance();
        return retrofitApi;
    }

    public RetrofitApi getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Reads the Retrofit provider on every call; whether the API is reused depends on the
        // provider method, not on this factory.
        RetrofitApi retrofitService = retrofitService(this.retrofitProvider.get());
        return retrofitService;
    }
}
