/*
 * Supplies a video file for a VideoLocation, using the cached copy when there is one and otherwise
 * downloading and caching it. get sets the cache's file path from a looked-up prefix plus the
 * location's name, then calls cache.get. resolveCachedFile branches on the cache result. On a
 * miss, the download name is built the same way but with a different prefix key. Both names share
 * getFileName, so each location maps to one cache path and one remote name.
 */
package com.quanenix.client.android.core.features.flows.motion.core.data.repository

import app.crypto.StringLookup
import io.reactivex.rxjava3.core.Single

import java.io.File

import app.client.mobile.core.shared.platform.util.VideoCache
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.VideoDownloadApi as VideoApi
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.VideoLocation
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.VideoSource

class CachedVideoSource(
    private val cache: VideoCache,
    private val api: VideoApi
) : VideoSource {
    override fun get(videoLocation: VideoLocation): Single<File> {
        cache.setFilePath(
            StringBuilder(StringLookup.lookupSecureString("8757"))
                .append(getFileName(videoLocation)).toString()
        )
        // The path must be set before cache.get, because the lookup and the later cache.put run on
        // the same cache instance.
        return cache.get().flatMap { resolveCachedFile(videoLocation, it) }
    }

    // Uses the cached file if present, otherwise downloads the video and stores it in the cache.
    private fun resolveCachedFile(
        location: VideoLocation,
        result: VideoCache.CacheResult
    ):
            Single<File> {
        return when (result) {
            is VideoCache.CacheResult.CachedFile -> {
                Single.just(result.file)
            }
            is VideoCache.CacheResult.NotCached -> {
                // A failure in the download or in the put propagates as an error of the returned
                // Single, and nothing is cached.
                buildFileNameSingle(location)
                    .flatMap { api.getAVCVideo(it) }
                    .flatMap { cache.put(it) }
            }
        }
    }

    private fun getFileName(location: VideoLocation): String {
        // The when is exhaustive over the enum, so adding a VideoLocation value requires a new
        // branch here.
        return when (location) {
            VideoLocation.IN_FLOW -> StringLookup.lookupSecureString("8752")
            VideoLocation.INTRO_DARK -> StringLookup.lookupSecureString("8753")
            VideoLocation.INTRO -> StringLookup.lookupSecureString("8754")
        }
    }

    private fun buildFileNameSingle(location: VideoLocation): Single<String> {
        return Single.just(
            StringBuilder(StringLookup.lookupSecureString("8755"))
                .append(getFileName(location)).toString()
        )
    }
}
