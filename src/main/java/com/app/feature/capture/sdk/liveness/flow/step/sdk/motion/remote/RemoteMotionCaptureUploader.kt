/*
 * Uploads a recorded motion video through MotionCaptureApi. On subscription it wraps the file as a
 * streamed multipart part, serializes the injected DeviceInfo to JSON, and asks PayloadHelper to
 * sign the file together with that JSON. It then sends the video, a fixed type value, the JSON,
 * and the signature and client nonce, both taken from that one signed payload.
 */
package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import java.io.File

import app.crypto.StringLookup

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

import com.quanenix.client.android.core.features.flows.motion.core.data.repository.MotionCaptureUploader
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry
import com.app.platform.sdk.module.feature.signing.PayloadHelper

internal class RemoteMotionCaptureUploader(
    private val motionApi: MotionCaptureApi,
    private val payloadHelper: PayloadHelper,
    private val metadata: DeviceInfo,
    private val jsonParser: Json
) : MotionCaptureUploader {

    /**
     * Defer moves part building and signing to subscription time, so each subscription or retry
     * signs again and any exception thrown while building becomes an error of the Single.
     */
    override fun uploadMotionCapture(videoFile: File): Single<MediaEntry> =
        Single.defer { uploadVideo(videoFile) }

    companion object {
        private val MEDIA_TYPE_VIDEO = StringLookup.decode("8501")
        private val TYPE_PART_MOTION = StringLookup.decode("8502")
        private val VIDEO_PART_NAME = StringLookup.decode("8503")
        private fun RemoteMotionCaptureUploader.uploadVideo(videoFile: File): SingleSource<MediaEntry> {
            // The body streams the file when the request is written, so the file must still exist
            // and be readable until the upload completes.
            val videoPart = MultipartBody.Part.createFormData(
                StringLookup.decode("8511"), videoFile.name, videoFile.asRequestBody(StringLookup.decode("8510").toMediaType())
            )
            // The initializer refers to the DeviceInfo property because the local is not yet in
            // scope, and this exact string is both signed and sent, so the signature matches the
            // uploaded bytes.
            val metadata = jsonParser.encodeToString(metadata)
            val metadataPart = metadata.toRequestBody(MultipartBody.FORM)
            val typePart = StringLookup.decode("8513").toRequestBody(MultipartBody.FORM)
            val signedPayload = payloadHelper.getSignedPayload(videoFile, metadata)

            return motionApi.uploadFaceScan(
                videoPart,
                typePart,
                metadataPart,
                payloadHelper.getSignaturePart(signedPayload),
                payloadHelper.getClientNoncePart(signedPayload)
            )
        }
    }
}
