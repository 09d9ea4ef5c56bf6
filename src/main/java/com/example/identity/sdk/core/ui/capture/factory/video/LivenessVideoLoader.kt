/*
 * Produces the liveness intro video as a local file, serving a cached copy when one is present and
 * otherwise downloading it. get points the cache at a fixed path, then queries it. On a miss,
 * resolveVideoFile chains Singles: the provider supplies an index URL, the API fetches the paths
 * payload, the provider turns its paths into a video URL, the API downloads that body and the
 * cache stores it. An error at any step ends the chain with that error.
 */
package com.example.identity.sdk.core.ui.capture.factory.video

import io.reactivex.rxjava3.core.Single

import java.io.File

import app.crypto.StringDecoder

import app.client.mobile.core.shared.platform.util.VideoCache

import okhttp3.ResponseBody

internal open class LivenessVideoLoader internal constructor(
    private val urlProvider: LivenessVideoProvider,
    private val cache: VideoCache,
    private val api: LivenessApi,
) {

    open fun get(): Single<File> {
        // This is set before cache.get() so that the lookup runs against this path.
        cache.setFilePath(StringDecoder.lookupSecureString("14916"))
        return cache.get().flatMap { cacheResult ->
            handleCacheResult(cacheResult)
        }
    }


    private fun handleCacheResult(cacheResult: VideoCache.CacheResult): Single<File> =
        resolveVideoFile(cacheResult)

    // A cached file is returned as is; otherwise the video is looked up, downloaded and cached.
    internal fun resolveVideoFile(cacheResult: VideoCache.CacheResult): Single<File> =
        when (cacheResult) {
            is VideoCache.CacheResult.CachedFile -> Single.just(cacheResult.file)
            is VideoCache.CacheResult.NotCached ->
                urlProvider.getIndexUrl()
                    .flatMap { loadIntroPaths(it) }
                    .flatMap { paths -> resolveVideoUrlFromPaths(paths) }
                    .flatMap { url -> fetchVideoBody(url) }
                    .flatMap { body -> cacheVideoBody(body) }
        }

    internal fun loadIntroPaths(indexUrl: String): Single<PathsPayload> =
        fetchIntroVideoPaths(indexUrl)

    internal fun resolveVideoUrlFromPaths(paths: PathsPayload): Single<String> =
        resolveVideoUrl(paths)

    /**
     * Receives the video URL produced by resolveVideoUrlFromPaths, not the index URL.
     */
    internal fun fetchVideoBody(indexUrl: String): Single<ResponseBody> =
        fetchLivenessVideo(indexUrl)

    internal fun cacheVideoBody(body: ResponseBody): Single<File> =
        putBodyInCache(body)

    private fun putBodyInCache(body: ResponseBody): Single<File> =
        cache.put(body)

    private fun fetchLivenessVideo(fileUrl: String): Single<ResponseBody> =
        api.getLivenessVideo(fileUrl)

    /**
     * Only the payload's paths list is passed to the provider.
     */
    private fun resolveVideoUrl(paths: PathsPayload): Single<String> {
        return urlProvider.getVideoUrl(paths.paths)
    }

    private fun fetchIntroVideoPaths(indexUrl: String): Single<PathsPayload> =
        api.getLivenessIntroVideoPaths(indexUrl)

}
