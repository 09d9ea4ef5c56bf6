/*
 * Declares Retrofit GET calls where each caller passes the full target URL; no path is fixed in
 * the annotations.
 */
package com.example.identity.sdk.core.ui.capture.factory.video

import io.reactivex.rxjava3.core.Single

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

@TrackingMarker
internal interface LivenessApi {
    /**
     * The response is converted to PathsPayload.
     */
    @GET
    fun getLivenessIntroVideoPaths(@Url indexUrl: String): Single<PathsPayload>

    @GET
    fun getLivenessVideo(@Url fileUrl: String): Single<ResponseBody>
}
