/*
 * Implements MotionCaptureUploader with no network call: each upload ignores the given file and
 * emits one MediaEntry parsed from a fixed lookup string.
 */
package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock

import io.reactivex.rxjava3.core.Single

import java.io.File

import app.crypto.StringLookup

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import com.quanenix.client.android.core.features.flows.motion.core.data.repository.MotionCaptureUploader
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry

/** Answers every upload with a canned response instead of calling the backend. */
internal class MockMotionCaptureService(private val jsonParser: Json) : MotionCaptureUploader {

    /**
     * The string is decoded and parsed when this method runs, not on subscription, so a parse
     * failure is thrown to the caller instead of arriving as an error of the Single.
     */
    override fun uploadMotionCapture(videoFile: File): Single<MediaEntry> =
        Single.just(
            jsonParser.decodeFromString(StringLookup.decode("8485"))
        )

    companion object {
        private val MOCK_RESPONSE = StringLookup.decode("8481")
    }
}
