/*
 * Fetches a file from a URL given per call and emits its unread body, which the caller must close.
 */
package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

interface VideoDownloadApi {

    @GET
    fun getAVCVideo(@Url fileUrl: String): Single<ResponseBody>
}
