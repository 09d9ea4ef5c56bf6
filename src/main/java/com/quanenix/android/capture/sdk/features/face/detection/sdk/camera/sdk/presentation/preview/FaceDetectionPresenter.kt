/*
 * Samples the camera preview every 100 ms, runs ML Kit face detection on each sampled bitmap, and
 * publishes a Result for each frame to subscribers of resultObservable. initialize starts a timer
 * chain that takes bitmaps from the preview, drops any that come in while a detection is running,
 * and runs one detection at a time. Each detection completes as Detected, Idle or Failure. Errors
 * become results rather than stream errors, so sampling goes on. onStop ends the sampling, and
 * close releases the detector.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import android.graphics.Bitmap

import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.crypto.StringLookup

import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.Result2 as Result
import java.util.concurrent.CancellationException

internal class FaceDetectionPresenter(
    private val analytics: AnalyticsStore,
    private val previewViewHelper: PreviewViewHelper,
    private val schedulersProvider: SchedulerProvider
) : FaceAnalyzer {
    /**
     * Set in initialize before sampling starts, so emitFaces can always read it.
     */
    private lateinit var cropRect: CropRect

    private val compositeDisposable = CompositeDisposable()

    /**
     * Smooths the yaw angle across consecutive detections. The window size is 3.
     */
    private val yawAngleMovingAverage = MovingAverage(YAW_ANGLE_MOVING_AVERAGE_SIZE)

    /**
     * Uses fast mode with contours, landmarks and classification all off, because only the
     * bounding box and head yaw are read.
     */
    private val detector: FaceDetector by lazy {
        FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .build()
        )
    }

    private val resultPublishSubject = PublishSubject.create<Result>()

    /**
     * share lets all subscribers use one upstream subscription, and hide stops them from casting
     * back to the subject and pushing values.
     */
    override val resultObservable: Observable<Result> = resultPublishSubject.hide().share()

    /**
     * Wraps ML Kit's callback-based Task in a Single, so flatMapSingle can wait for one detection
     * to finish before taking the next.
     */
    private fun detect(bitmap: Bitmap): Single<Result> = Single.create { emitter ->
        processBitmap(bitmap, emitter)
    }

    private fun processBitmap(
        bitmap: Bitmap,
        emitter: SingleEmitter<Result>
    ) = InputImage.fromBitmap(bitmap, 0).run {
        // If the subscriber is already gone, detection is skipped. The bitmap is still recycled,
        // since no task listener will do it.
        if (!emitter.isDisposed) {
            detector.process(this)
                .addOnSuccessListener { faces -> emitFaces(faces, emitter) }
                .addOnFailureListener { e -> emitFailure(e, emitter) }
                .addOnCanceledListener { emitFailure(CancellationException(), emitter) }
                .addOnCompleteListener { bitmap.recycle() }
        } else {
            // Every sampled bitmap is recycled on both paths, either here or when the task
            // completes.
            bitmap.recycle()
        }
    }

    private fun emitFailure(ex: Exception, emitter: SingleEmitter<Result>) {
        // An exception that is not an MlKitException, such as the CancellationException raised on
        // cancel, reports -1.
        val errorCode = if (ex is MlKitException) ex.errorCode else INVALID_ERROR_CODE
        val errorMessage = StringBuilder()
            .append(ex.message ?: StringLookup.lookupSecureString("9020"))
            .append(StringLookup.lookupSecureString("9021"))
            .append(errorCode)
            .toString()

        // A failure is sent as a successful Result. An onError here would end the interval chain
        // and stop all later sampling.
        emitSuccess(emitter, Result.Failure(errorMessage, ex))

        analytics.track(FaceScreens.FaceErrorDialog(errorMessage))
        Timber.e(errorMessage)
    }

    private fun emitFaces(faces: List<Face>, emitter: SingleEmitter<Result>) {
        if (faces.isNotEmpty()) {
            // Only the first face is used; any others in the frame are ignored.
            val face = faces.first()
            val boundingBox = CropRect.toOnfidoRectF(face.boundingBox)
                .scaleAboutCenter(FACE_RECT_SCALE_FACTOR)

            val boundingBoxNormalized = previewViewHelper
                .transformToPreviewCoordinates(boundingBox, FACE_DETECTION_FRAME, cropRect)

            // The value passed on is the one MovingAverage.add returns, not the raw angle.
            val yawAngle = yawAngleMovingAverage.add(face.headEulerAngleY)

            emitSuccess(emitter, Result.Detected(boundingBoxNormalized, yawAngle))
        } else {
            emitSuccess(emitter, Result.Idle)
        }
    }

    /**
     * An emitter can be disposed while ML Kit is still working. Emitting only if it is live stops
     * results going to a subscriber that has left.
     */
    private fun emitSuccess(emitter: SingleEmitter<Result>, data: Result) {
        if (!emitter.isDisposed) {
            emitter.onSuccess(data)
        }
    }

    /**
     * Only the detector is released here. The sampling subscription is cleared by onStop.
     */
    override fun close() {
        detector.close()
    }

    override fun initialize(previewView: PreviewView2) {
        cropRect = previewView.cropRect

        // At a 100 ms period, at most 10 bitmaps are taken each second. The arguments false and 1
        // make flatMapSingle stop on the first error and run one detection at a time.
        compositeDisposable += Flowable
            .interval(
                FACE_DETECTION_FRAME_SAMPLING_PERIOD_MILLISECONDS,
                TimeUnit.MILLISECONDS,
                schedulersProvider.computation
            )
            .map { previewView.getBitmap(FACE_DETECTION_FRAME) }
            // Frames that arrive while a detection is still running are dropped and recycled
            .onBackpressureDrop { it.recycle() }
            .flatMapSingle(
                { bitmap ->
                    detect(bitmap)
                        .subscribeOn(schedulersProvider.computation)
                },
                false, 1
            )
            .subscribe(
                { result -> resultPublishSubject.onNext(result) },
                Timber.Forest::e
            )
    }

    /**
     * clear disposes the chain but leaves the container usable, so initialize can start sampling
     * again.
     */
    override fun onStop() {
        compositeDisposable.clear()
    }

    companion object {
        private const val INVALID_ERROR_CODE = -1
        private const val YAW_ANGLE_MOVING_AVERAGE_SIZE = 3
        private const val FACE_RECT_SCALE_FACTOR = 0.84f
        private val FACE_DETECTION_FRAME = CropRect(240, 320)
        /**
         * Public so other code can use the same sampling period.
         */
        const val FACE_DETECTION_FRAME_SAMPLING_PERIOD_MILLISECONDS = 100L
    }
}
