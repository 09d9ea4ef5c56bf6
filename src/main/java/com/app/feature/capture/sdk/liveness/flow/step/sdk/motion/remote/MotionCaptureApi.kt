/*
 * Declares the Retrofit endpoint that sends one captured video with its type, metadata, signature
 * and client nonce as a single multipart PUT and emits the resulting MediaEntry.
 */
package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part

import app.crypto.StringLookup

import com.app.network.api.annotation.ApiVersion
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry

interface MotionCaptureApi {

    /**
     * Retrofit rejects a part name on a MultipartBody.Part parameter, so the video's field and
     * file names come from the part the caller builds; the other four are named here.
     */
    @ApiVersion("v3")
    @Multipart
    @PUT("biometrics/media")
    fun uploadFaceScan(
        @Part video: MultipartBody.Part,
        @Part("type") type: RequestBody,
        @Part("metadata") metadata: RequestBody,
        @Part("signature") signature: RequestBody,
        @Part("client_nonce") clientNonce: RequestBody
    ): Single<MediaEntry>

    companion object {
        private val PROCESS_VIDEO_DATA_ENDPOINT = StringLookup.decode("8487")
    }
}
