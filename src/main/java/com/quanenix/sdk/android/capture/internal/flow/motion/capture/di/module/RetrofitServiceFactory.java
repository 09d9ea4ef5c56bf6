package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.VideoDownloadApi;

import retrofit2.Retrofit;

/**
 * Turns the shared Retrofit instance into a VideoDownloadApi through the module provider.
 */
public final class RetrofitServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static RetrofitServiceFactory create(Provider<Retrofit> provider) {
        RetrofitServiceFactory retrofitServiceFactory = new RetrofitServiceFactory(provider);
        return retrofitServiceFactory;
    }

    /**
     * Static so the API can be built from a Retrofit already in hand, without going through a
     * provider.
     */
    public static VideoDownloadApi retrofitService(Retrofit retrofit) {
        VideoDownloadApi provideApi = ModuleProvides.Companion.provideApi(retrofit);
        // The API goes through Preconditions.checkNotNullFromProvides before it is handed out, like every other
        // provided value in this module.
        return Preconditions.checkNotNullFromProvides(provideApi);
    }

    @Override
    public Object get() {
        VideoDownloadApi retrofitApi = getInstance();
        return retrofitApi;
    }

    public VideoDownloadApi getInstance() {
        // Reads the Retrofit provider on every call; whether the API is reused depends on the
        // provider method, not on this factory.
        VideoDownloadApi retrofitService = retrofitService(this.retrofitProvider.get());
        return retrofitService;
    }
}
