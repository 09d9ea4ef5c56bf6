/*
 * Builds CachedVideoSource objects for Dagger from a VideoCache and a VideoDownloadApi.
 * Dependencies stay as providers until get(), which resolves the cache first, then the API, and
 * passes both to newInstance; each call constructs a new CachedVideoSource.
 */
package com.quanenix.client.android.core.features.flows.motion.core.data.repository;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.VideoCache;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.VideoDownloadApi;

/**
 * Despite its name, this factory produces CachedVideoSource, built from a VideoCache and a
 * VideoDownloadApi.
 */
public final class DataRepositoryFactory implements Factory<CachedVideoSource> {
    private final Provider<VideoCache> cacheProvider;

    private final Provider<VideoDownloadApi> apiProvider;

    public DataRepositoryFactory(Provider<VideoCache> cacheProvider, Provider<VideoDownloadApi> apiProvider) {
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
    }

    public static DataRepositoryFactory create(Provider<VideoCache> cacheProvider,
            Provider<VideoDownloadApi> apiProvider) {
        return new DataRepositoryFactory(cacheProvider, apiProvider);
    }

    /**
     * Takes already-resolved dependencies in the cache-then-API order used by the
     * CachedVideoSource constructor, and is the single place that object is created.
     */
    public static CachedVideoSource newInstance(VideoCache cache, VideoDownloadApi api) {
        return new CachedVideoSource(cache, api);
    }

    @Override
    public CachedVideoSource get() {
        return newInstance(cacheProvider.get(), apiProvider.get());
    }
}
