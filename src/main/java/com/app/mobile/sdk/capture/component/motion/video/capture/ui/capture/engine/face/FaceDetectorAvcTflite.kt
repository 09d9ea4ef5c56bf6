package com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.PreviewContextHelper
import com.app.sdk.flow.base.util.plusAssign
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewController
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.Result2
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2
import timber.log.Timber

/**
 * The recording screen's face detector over TensorFlow Lite (where ML Kit is not used): samples the
 * preview like ML Kit's, runs the BlazeFace model on each frame and maps its faces to results.
 */
internal class FaceDetectorAvcTflite(
    private val blazeFaceModel: PreviewContextHelper,
    private val resultMapper: PreviewController,
    private val schedulersProvider: SchedulerProvider
) : FaceAnalyzer {
    private val compositeDisposable = CompositeDisposable()

    private val resultPublishSubject = PublishSubject.create<Result2>()

    override val resultObservable: Observable<Result2> = resultPublishSubject.hide().share()

    override fun initialize(previewView: PreviewView2) {
        val cropRect = previewView.cropRect
        compositeDisposable += Flowable
            .interval(FRAME_SAMPLING_PERIOD_MILLISECONDS, TimeUnit.MILLISECONDS, schedulersProvider.computation)
            .onBackpressureDrop()
            .map { previewView.getBitmap(FACE_DETECTION_FRAME) }
            .map { bitmap ->
                try {
                    resultMapper.map(blazeFaceModel.run(bitmap), FACE_DETECTION_FRAME, cropRect)
                } catch (e: Exception) {
                    Result2.Failure(e.message.orEmpty(), e)
                } finally {
                    bitmap.recycle()
                }
            }
            .subscribe({ resultPublishSubject.onNext(it) }, Timber.Forest::e)
    }

    override fun onStop() {
        compositeDisposable.clear()
    }

    override fun close() {
        blazeFaceModel.close()
    }

    companion object {
        private const val FRAME_SAMPLING_PERIOD_MILLISECONDS = 100L
        private val FACE_DETECTION_FRAME = CropRect(240, 320)
    }
}
