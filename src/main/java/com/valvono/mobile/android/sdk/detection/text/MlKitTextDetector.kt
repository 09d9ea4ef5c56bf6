/*
 * Checks whether a camera frame's text passes a validator, using on-device ML Kit text recognition
 * and reporting the verdict through an RxJava Single. Each subscription converts the frame's YUV
 * data to a bitmap, crops it to the outer frame rectangle, and starts an asynchronous recognition
 * task. Task listeners turn the recognized text into the validator's verdict, report failure or
 * cancellation as false, and close the recognizer when the task finishes.
 */
package com.valvono.mobile.android.sdk.detection.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import com.app.sdk.flow.base.util.ImageUtils
import com.sdk.api.capture.validation.model.TextValidator
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import java.util.concurrent.CancellationException

/** [MrzDetector] backed by Google ML Kit on-device text recognition. */
class MlKitTextDetector : MrzDetector {

    /**
     * Nothing runs until subscription, and each subscription builds its own recognizer and
     * bitmaps, so resubscribing repeats the whole recognition.
     */
    override fun detect(frame: CameraFrame, validator: TextValidator): Single<Boolean> {
        return Single.create { emitter ->
            runDetection(frame, this, emitter, validator)
        }
    }

    private companion object {
        private fun runDetection(
            frame: CameraFrame,
            detector: MlKitTextDetector,
            emitter: SingleEmitter<Boolean>,
            validator: TextValidator,
        ) {
            // A new recognizer is made for each call and is released by the complete listener, not
            // here.
            val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.Builder().build())
            val fullBitmap = ImageUtils().convertYuvToBitmap(frame.yuv, frame.frameWidth, frame.frameHeight)
            // The outer frame rectangle must lie within the frame's width and height. Otherwise
            // createBitmap throws inside Single.create, and the Single signals an error instead of
            // false.
            val croppedBitmap = Bitmap.createBitmap(
                fullBitmap,
                frame.outerFrame.left,
                frame.outerFrame.top,
                frame.outerFrame.width,
                frame.outerFrame.height,
            )
            fullBitmap.recycle()
            // A rotation of 0 means the crop is recognized in its current orientation, with no
            // correction for device rotation.
            val detectionTask = textRecognizer.process(InputImage.fromBitmap(croppedBitmap, 0))
            detector.attachListeners(detectionTask, emitter, validator, textRecognizer)
        }
        private fun onTextResult(validator: TextValidator, emitter: SingleEmitter<Boolean>, result: Text) {
            emitValidatedText(validator, emitter, result.text)
        }

        /**
         * The full recognized text goes to the validator as one string, and only its success flag
         * reaches the subscriber.
         */
        private fun emitValidatedText(
            validator: TextValidator,
            emitter: SingleEmitter<Boolean>,
            detectedText: String,
        ) {
            val validationResult = validator.validate(detectedText)
            emitter.onSuccess(validationResult.success)
        }

        /**
         * The subscriber receives false here, the same as for text that fails validation, so the
         * two cases cannot be told apart.
         */
        private fun onRecognitionError(emitter: SingleEmitter<Boolean>, @Suppress("UNUSED_PARAMETER") error: Exception) {
            emitFailure(emitter)
        }

        private fun onRecognizerComplete(
            recognizer: com.google.mlkit.vision.text.TextRecognizer,
            @Suppress("UNUSED_PARAMETER") task: Task<Text>,
        ) {
            closeRecognizer(recognizer)
        }

        private fun emitFailure(emitter: SingleEmitter<Boolean>) {
            emitter.onSuccess(false)
        }

        private fun closeRecognizer(textRecognizer: com.google.mlkit.vision.text.TextRecognizer) {
            textRecognizer.close()
        }
    }

    private fun attachListeners(
        task: Task<Text>,
        emitter: SingleEmitter<Boolean>,
        validator: TextValidator,
        textRecognizer: com.google.mlkit.vision.text.TextRecognizer,
    ) {
        task.addOnSuccessListener { result -> onTextResult(validator, emitter, result) }
        task.addOnFailureListener { error -> onRecognitionError(emitter, error) }
        // Cancellation follows the failure path, so a cancelled task also yields false.
        task.addOnCanceledListener { onRecognitionError(emitter, CancellationException()) }
        // The complete listener runs after success, failure or cancellation, so the recognizer is
        // closed whatever the outcome.
        task.addOnCompleteListener { completeTask -> onRecognizerComplete(textRecognizer, completeTask) }
    }
}
