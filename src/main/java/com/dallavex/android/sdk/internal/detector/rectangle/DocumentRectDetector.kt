/*
 * Finds a document rectangle in camera frames with ML Kit text recognition, optionally preceded by
 * face detection, and emits each result as a RectDetectionState. observeRectDetection pairs the
 * latest overlay metrics with each frame and uses a shared AtomicBoolean gate to drop frames while
 * one is still being analysed. An accepted frame becomes one InputImage that goes first to face
 * detection (or skips it) and then to text recognition; doFinally reopens the gate. Text boxes are
 * mapped into crop coordinates, optionally narrowed to the area around a face, and merged into one
 * rectangle. close releases both ML Kit clients.
 */
package com.dallavex.android.sdk.internal.detector.rectangle

import android.graphics.ImageFormat
import android.graphics.RectF
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.CropRect.Companion.toOnfidoRectF
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.client.mobile.core.shared.platform.util.toSingle
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayMetrics

internal class DocumentRectDetector(
    private val transformer: RectCropMapper,
    private val schedulersProvider: SchedulerProvider
) : RectDetector {

    /**
     * The client is built on first access, not at construction.
     */
    private val textDetector: TextRecognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.Builder().build()) }

    /**
     * Classification is turned on and contours off; only the face bounding box is read later.
     */
    private val faceDetector: FaceDetector by lazy {
        val options = FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .build()
        FaceDetection.getClient(options)
    }

    // Frames are skipped while a previous frame is still being analysed.
    private val shouldProcessNextFrame = AtomicBoolean(true)

    /**
     * combineLatest emits only after both sources have emitted, and then on every emission of
     * either, so a new OverlayMetrics value re-pairs with the last frame.
     */
    override fun observeRectDetection(
        overlayMetricsObservable: Observable<OverlayMetrics>,
        documentFrameObservable: Observable<CameraFrame>,
        shouldUseFaceDetection: Boolean
    ): Observable<RectDetectionState> =
        Observable.combineLatest(
            overlayMetricsObservable,
            documentFrameObservable,
            BiFunction { overlayMetrics: OverlayMetrics, frame: CameraFrame ->
                overlayMetrics to frame
            }
        ).filter {
            // A pair is dropped while the gate is false.
            shouldProcessNextFrame.get()
        }
            .flatMapSingle { (overlayMetrics, frame) ->
                shouldProcessNextFrame.set(false)
                // The gate is closed before the frame's Single is subscribed and reopened only by
                // the doFinally in the frame-level process.
                process(frame, overlayMetrics, shouldUseFaceDetection)
            }

    private fun process(
        text: Text,
        overlayMetrics: OverlayMetrics,
        frame: CameraFrame,
        faceDetectionResult: CropDetectionState
    ): RectDetectionState {
        // Only blocks whose text is longer than MIN_TEXT_LENGTH (at least two characters) and that
        // have a bounding box are kept; each box is mapped through the transformer with the
        // frame's cropRect.
        val result = text.textBlocks
            .filter { block -> block.text.length > MIN_TEXT_LENGTH }
            .mapNotNull { textBlock -> textBlock.boundingBox }
            .map { box -> RectF(box).toOnfidoRectF() }
            .map { box -> transformer(box, frame.cropRect) }
            .let { boxes ->
                val faceRect = faceDetectionResult
                // The face filter applies only to a Found face; Idle keeps every box.
                if (faceRect is CropDetectionState.Found) {
                    filterWithinFace(boxes, faceRect.rect)
                } else boxes
            }
            .let { boxes ->
                if (boxes.isNotEmpty()) {
                    val faceRect = faceDetectionResult
                    val rect = if (faceRect is CropDetectionState.Found) {
                        // Estimate the document bounds from the face position and the highest text block.
                        val rect = faceRect.rect
                        val topOffset = boxes.minOf { box -> box.top }
                        // Example: a face with left 100, right 200, top 200, bottom 300 and a
                        // highest block top of 150 gives centerY 250, height (250 - 150) * 2.2 =
                        // 220, and a rect of left 50, top 140, right 50 + 220 * 1.5 = 380, bottom
                        // 360.
                        val height = (rect.centerY() - topOffset) * ID_FACE_RATIO

                        CropRect(
                            left = rect.left - (rect.width()) / 2,
                            top = rect.centerY() - height / 2,
                            right = rect.left - (rect.width()) / 2 + height * DOCUMENT_RATIO,
                            bottom = rect.centerY() + height / 2
                        )
                    } else {
                        // Without a face, the result is the union of all remaining text boxes.
                        val left = boxes.minOf { box -> box.left }
                        val top = boxes.minOf { box -> box.top }
                        val right = boxes.maxOf { box -> box.right }
                        val bottom = boxes.maxOf { box -> box.bottom }

                        CropRect(
                            left = left,
                            top = top,
                            right = right,
                            bottom = bottom
                        )
                    }

                    RectDetectionState.Found(
                        rect = rect,
                        innerPreviewLimit = overlayMetrics.visibleCaptureRect.toOnfidoRectF(),
                        outerPreviewLimit = overlayMetrics.realCaptureRect.toOnfidoRectF()
                    )
                } else {
                    // The cast gives both branches the common return type.
                    RectDetectionState.NotFound
                } as RectDetectionState
            }
        return result
    }

    // Keeps only the text blocks lying in the area around the detected face.
    private fun filterWithinFace(boxes: List<CropRect>, faceRect: CropRect): List<CropRect> {
        // With the face at left 100, right 200, top 200, bottom 300, a box passes if left >= 0,
        // top >= 0, bottom <= 500 and right <= 600.
        val boxWithinFaceBounds = boxes.filter { box ->
            faceRect.left - faceRect.width() <= box.left &&
                faceRect.top - faceRect.height() * 2f <= box.top &&
                faceRect.bottom + faceRect.height() * 2f >= box.bottom &&
                faceRect.right + faceRect.width() * ID_WIDTH_RATIO_BY_FACE >= box.right
        }
        return boxWithinFaceBounds
    }

    /**
     * Only the first face is used; an empty list yields Idle.
     */
    private fun process(faces: List<Face>, frame: CameraFrame): CropDetectionState =
        faces.firstOrNull()?.let { face ->
            val bounds = face.boundingBox
            val rect = CropRect(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )

            // The face box goes through the same transformer as the text boxes, so both are in the
            // same coordinate space when compared.
            CropDetectionState.Found(transformer(rect, frame.cropRect))
        } ?: CropDetectionState.Idle

    /**
     * Used as the Executor for ML Kit task callbacks, so result mapping runs on the computation
     * scheduler.
     */
    private fun scheduleOnComputation(runnable: Runnable): Disposable = schedulersProvider.computation.scheduleDirect(runnable)

    private fun process(
        frame: CameraFrame,
        overlayMetrics: OverlayMetrics,
        shouldUseFaceDetection: Boolean = false
    ): Single<RectDetectionState> {
        // One InputImage is shared by both detectors; the frame rotation is scaled by
        // ROTATION_MULTIPLIER before being passed as the rotation argument.
        val image = InputImage.fromByteArray(
            frame.yuv,
            frame.frameWidth,
            frame.frameHeight,
            frame.rotation * ROTATION_MULTIPLIER,
            ImageFormat.NV21
        )

        // defer starts face detection only when flatMapSingle subscribes, and text recognition
        // starts only after the face result arrives.
        return Single.defer {
            detectFaces(shouldUseFaceDetection, image, frame)
        }.flatMap { faceDetectionResult ->
            recognizeText(image, overlayMetrics, frame, faceDetectionResult)
        }.doFinally {
            // Runs on success, error or disposal, so the gate always reopens.
            shouldProcessNextFrame.set(true)
        }
    }

    private fun detectFaces(
        shouldUseFaceDetection: Boolean,
        image: InputImage,
        frame: CameraFrame
    ): Single<CropDetectionState> =
        if (shouldUseFaceDetection) {
            // A face detection failure becomes Idle, so the frame still falls back to the
            // text-only union.
            faceDetector.process(image)
                .toSingle(Executor { runnable -> scheduleOnComputation(runnable) })
                .map { faces: List<Face> ->
                    process(faces, frame)
                }
                .onErrorReturn { CropDetectionState.Idle }
        } else Single.just(CropDetectionState.Idle)

    /**
     * Recognition errors become NotFound, so one failed frame does not end the observed stream.
     */
    private fun recognizeText(
        image: InputImage,
        overlayMetrics: OverlayMetrics,
        frame: CameraFrame,
        faceDetectionResult: CropDetectionState
    ): Single<RectDetectionState> =
        textDetector.process(image)
            .toSingle(Executor { runnable -> scheduleOnComputation(runnable) })
            .map { text: Text ->
                process(text, overlayMetrics, frame, faceDetectionResult)
            }.onErrorReturn { RectDetectionState.NotFound }

    /**
     * Closes both clients; accessing the lazy properties here builds them if they were never used.
     */
    override fun close() {
        faceDetector.close()
        textDetector.close()
    }

    private companion object {
        const val MIN_TEXT_LENGTH = 1
        const val ROTATION_MULTIPLIER = 90
        const val DOCUMENT_RATIO = 1.5F
        const val ID_FACE_RATIO = 2.2F
        const val ID_WIDTH_RATIO_BY_FACE = 4f
    }
}
