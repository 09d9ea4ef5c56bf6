/*
 * Turns camera preview frames pushed into a subject into a stream of face detection states, using
 * ML Kit's face detector. Frames flow from faceTrackingSubject through a latest-only Flowable and
 * a gate on the shared shouldProcessNextFrame flag, then through flatMapSingle into detect. detect
 * clears the flag and feeds the NV21 bytes to a lazily created detector. Task listeners turn the
 * first face, no face, a failure or a cancellation into a state and set the flag again, so frames
 * are dropped while a detection runs. close releases the detector and rebuilds the subject and
 * stream, so callers must fetch both again afterwards.
 */
package com.dallavex.android.sdk.internal.detector.document

import android.graphics.ImageFormat
import android.graphics.Rect
import app.crypto.StringLookup
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraPreviewFrame
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.CancellationException

open class MlKitFaceTracker : FaceTracker {

  /**
   * Cleared when a frame is handed to detect, and set again by every result, failure and
   * cancellation path; while it is false, the filter drops incoming frames.
   */
  private val shouldProcessNextFrame: AtomicBoolean = AtomicBoolean(true)

  private var faceTrackingSubject: PublishSubject<CameraPreviewFrame> = PublishSubject.create()

  /**
   * Built at construction from the current subject; close replaces both together, so the two
   * always refer to the same subject.
   */
  private var faceTrackingObservable: Flowable<DocumentDetectionState> = createFaceTrackingObservable()

  private var detector: com.google.mlkit.vision.face.FaceDetector? = null

  override val faceDetectionSubject: PublishSubject<CameraPreviewFrame>

    get() = faceTrackingSubject

  private companion object {

    /**
     * Frame rotation is counted in quarter turns, so a value of 3 becomes 270 degrees for
     * InputImage.
     */
    const val ROTATION_MULTIPLIER: Int = 90

    fun fromRect(rect: Rect): PixelRect = toBounds(rect)

    fun toBounds(rect: Rect): PixelRect = PixelRect(rect.left, rect.top, rect.right, rect.bottom)

    private fun detectFrame(

      tracker: MlKitFaceTracker,

      faceDetectionFrame: CameraPreviewFrame

    ): Single<DocumentDetectionState> {

      return tracker.detect(faceDetectionFrame)

    }

    private fun isReadyForFrame(

      tracker: MlKitFaceTracker,

      frame: CameraPreviewFrame

    ): Boolean {

      return tracker.shouldProcessNextFrame.get()

    }

    private fun runDetection(

      faceDetectionFrame: CameraPreviewFrame,

      tracker: MlKitFaceTracker,

      subscriber: SingleEmitter<in DocumentDetectionState>

    ) {

      val inputImage = InputImage.fromByteArray(

        faceDetectionFrame.data,

        faceDetectionFrame.cameraPreviewWidth,

        faceDetectionFrame.cameraPreviewHeight,

        faceDetectionFrame.rotation * ROTATION_MULTIPLIER,

        ImageFormat.NV21)

      tracker.getDetector()?.process(inputImage)

        ?.let { task ->

          tracker.attachListeners(task, faceDetectionFrame, subscriber)

        }

    }

    private fun onDetectionResult(

      tracker: MlKitFaceTracker,

      rotation: Int,

      pictureWidth: Int,

      pictureHeight: Int,

      previewRect: PixelRect,

      faceDetectionFrame: CameraPreviewFrame,

      subscriber: SingleEmitter<in DocumentDetectionState>,

      faces: List<Face>

    ) {

      // Re-opens the gate before emitting, so the next frame can be accepted as soon as this
      // Single completes.
      tracker.shouldProcessNextFrame.set(true)

      if (faces.isNotEmpty()) {

        // Only the first face is used. Its box is rotated into the frame's orientation using the
        // picture dimensions, then converted through toOnfidoRect and back into a PixelRect.
        val rect = fromRect(faces.first().boundingBox)

          .rotate(rotation, pictureWidth, pictureHeight)

          .toOnfidoRect()

        val newCardRect = PixelRect.fromOnfidoRect(rect)

        // The yaw sign flips for any non-zero rotation, so 20 degrees at rotation 1 becomes -20.
        val faceAngle = faces.first().headEulerAngleY * if (rotation != 0) -1 else 1

        subscriber.onSuccess(

          DocumentDetectionState.Detected(

            newCardRect,

            faceAngle,

            previewRect,

            faceDetectionFrame.cropRect))

      } else {

        // No face gives Idle rather than an error, so the stream keeps running.
        subscriber.onSuccess(DocumentDetectionState.Idle)

      }

    }

    private fun shouldProcessFrame(

      tracker: MlKitFaceTracker,

      frame: CameraPreviewFrame

    ): Boolean {

      return isReadyForFrame(tracker, frame)

    }

    private fun onDetectionError(

      tracker: MlKitFaceTracker,

      subscriber: SingleEmitter<in DocumentDetectionState>,

      exception: Exception

    ) {

      onDetectionFailed(tracker, subscriber, exception)

    }

    private fun onDetectionFailed(

      tracker: MlKitFaceTracker,

      subscriber: SingleEmitter<in DocumentDetectionState>,

      exception: Exception

    ) {

      // Failures also re-open the gate and are emitted as a Failed state through onSuccess, so the
      // shared Flowable does not terminate on a detector error; a lookup string replaces a missing
      // exception message.
      tracker.shouldProcessNextFrame.set(true)

      subscriber.onSuccess (

        DocumentDetectionState.Failed(exception.message ?: StringLookup.lookupSecureString("10286"))

      )

    }

  }

  private fun getDetector(): com.google.mlkit.vision.face.FaceDetector? {

    // Created on first use and cached; close sets it to null so the next frame builds a fresh
    // client.
    return detector ?: createDetector().also { detector = it }

  }

  private fun detect(

    faceDetectionFrame: CameraPreviewFrame

  ): Single<DocumentDetectionState>

  {

    // The flag is cleared when the Single is built, before it is subscribed, so the filter rejects
    // frames that arrive while this one is being processed.
    shouldProcessNextFrame.set(false)

    return Single.create { subscriber ->

      runDetection(faceDetectionFrame, this, subscriber)

    }

  }

  private fun createDetector():

    com.google.mlkit.vision.face.FaceDetector {

    return FaceDetection.getClient(FaceDetectorOptions.Builder()

      .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)

      .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)

      .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)

      .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)

      .build())

  }

  override fun observeFaceTracking(): Flowable<DocumentDetectionState> {

    return faceTrackingObservable

  }

  private fun attachListeners(

    task: Task<List<Face>>,

    faceDetectionFrame: CameraPreviewFrame,

    subscriber: SingleEmitter<in DocumentDetectionState>

  ) {

    // These values are captured now so the listeners report them for this exact frame.
    val rotation = faceDetectionFrame.rotation

    val pictureWidth = faceDetectionFrame.cameraPreviewWidth

    val pictureHeight = faceDetectionFrame.cameraPreviewHeight

    val previewRect = PixelRect(

      0,

      0,

      faceDetectionFrame.cropRect.previewWidth,

      faceDetectionFrame.cropRect.previewHeight)

    task.addOnSuccessListener { faces ->

      onDetectionResult(

        this,

        rotation,

        pictureWidth,

        pictureHeight,

        previewRect, faceDetectionFrame, subscriber, faces)

    }

    task.addOnFailureListener { exception ->

      onDetectionError(this, subscriber, exception)

    }

    // A cancellation is reported like a failure, with a CancellationException.
    task.addOnCanceledListener { onDetectionError(this, subscriber, CancellationException()) }

  }

  override fun close() {

    getDetector()?.close()

    detector = null

    // After close, callers must read faceDetectionSubject and observeFaceTracking again to reach
    // the new pipeline.
    faceTrackingSubject = PublishSubject.create()

    faceTrackingObservable = createFaceTrackingObservable()

    shouldProcessNextFrame.set(true)

  }

  private fun createFaceTrackingObservable():

    Flowable<DocumentDetectionState> {

    // hide stops the subject from being cast back, LATEST keeps only the newest frame while
    // downstream is busy, and share lets all subscribers use one detection pipeline.
    return faceTrackingSubject.hide()

      .toFlowable(BackpressureStrategy.LATEST)

      .filter { frame -> shouldProcessFrame(this, frame) }

      .flatMapSingle { frame -> detectFrame(this, frame) }

      .share()

  }

}
