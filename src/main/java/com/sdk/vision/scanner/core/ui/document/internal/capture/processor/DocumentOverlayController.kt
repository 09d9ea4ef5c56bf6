/*
 * Turns one stream of scan events into one stream of state reducers. Each event type goes to its
 * own processor, and their outputs are merged. The upstream is published once and shared by every
 * branch. Idle events feed two branches: a layout reducer built from the descriptor, and the
 * overlay image processor. Capture requests and detected frames each go to their own transformer.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayLayoutReducer
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureRequest
import com.example.android.sdk.capture.ui.camera.core.overlay.DetectionResult
import com.example.android.sdk.capture.ui.camera.core.overlay.ScanEvent
import com.example.android.sdk.capture.ui.camera.core.overlay.StateReducer
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor

internal class DocumentOverlayController constructor(
    private val documentDescriptor: DocumentCaptureDescriptor,
    private val documentOverlayImageEventProcessor: DocumentOverlayImageEventProcessor,
    private val takePictureEventProcessor: TakePictureTransformer,
    private val onCameraFrameViewEventProcessor: DocumentAnalysisTransformer
) {

    /**
     * This wraps mapToLayouts as a transformer so it can be applied with compose in the merge.
     */
    private val captureFrameOverlayLayoutTransformer = ObservableTransformer<ScanEvent.Idle, StateReducer> {
        applyLayoutTransform(it)
    }

    private fun applyLayoutTransform(events: Observable<ScanEvent.Idle>): ObservableSource<StateReducer> {
        return mapToLayouts(events)
    }

    fun createTransformer(): ObservableTransformer<ScanEvent, StateReducer> {
        return ObservableTransformer {
            publishEventStream(it)
        }
    }

    /**
     * Without publish, each of the four ofType branches would subscribe to the source separately.
     */
    private fun publishEventStream(events: Observable<ScanEvent>): ObservableSource<StateReducer> =
        events.publish { routeEventStream(it) }

    // Sends each event type to its processor and merges the resulting reducers.
    private fun routeEventStream(events: Observable<ScanEvent>): ObservableSource<StateReducer> {
        // Reducers from all branches interleave in the order they are emitted, and an error from
        // any branch ends the merged stream.
        return Observable.merge(

            events.ofType(ScanEvent.Idle::class.java).compose(captureFrameOverlayLayoutTransformer),

            events.ofType(ScanEvent.Idle::class.java).compose(documentOverlayImageEventProcessor),

            events.ofType(CaptureRequest::class.java).compose(takePictureEventProcessor),

            events.ofType(DetectionResult.FrameDetected::class.java).compose(onCameraFrameViewEventProcessor)
        )
    }

    private fun mapToLayouts(events: Observable<ScanEvent.Idle>): ObservableSource<StateReducer> {
        // Each Idle event yields exactly one OverlayLayoutReducer, so repeated Idle events repeat
        // the same layout.
        return events.map { layoutIdFor(it) }.map { OverlayLayoutReducer(it) }
    }

    private fun layoutIdFor(event: ScanEvent.Idle) = captureFrameLayoutId(event)

    /**
     * The event is ignored, so the layout id depends only on the descriptor.
     */
    private fun captureFrameLayoutId(@Suppress("UNUSED_PARAMETER") stable: ScanEvent.Idle) = documentDescriptor.toCaptureFrameOverlayViewLayoutId()
}
