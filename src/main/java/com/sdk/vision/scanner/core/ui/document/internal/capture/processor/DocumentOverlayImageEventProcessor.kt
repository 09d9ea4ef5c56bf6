package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import java.util.concurrent.TimeUnit
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.example.android.sdk.capture.ui.camera.core.overlay.HideOverlayReducer
import com.example.android.sdk.capture.ui.camera.core.overlay.ScanEvent
import com.example.android.sdk.capture.ui.camera.core.overlay.SetOverlayImage
import com.example.android.sdk.capture.ui.camera.core.overlay.StateReducer
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import com.example.android.sdk.capture.ui.camera.core.overlay.model.OverlayDrawable

/**
 * When the screen starts, shows the outline image of the document where the descriptor has one, and
 * fades it out after a while.
 */
internal class DocumentOverlayImageEventProcessor(
    private val documentCaptureDescriptor: DocumentCaptureDescriptor,
    private val schedulersProvider: SchedulerProvider
) : ObservableTransformer<ScanEvent.Idle, StateReducer> {

    override fun apply(upstream: Observable<ScanEvent.Idle>): ObservableSource<StateReducer> = upstream.switchMap {
        when (val overlay = documentCaptureDescriptor.toDocumentOverlayDrawableRes(documentCaptureDescriptor.documentCaptureSide)) {
            is OverlayDrawable.DrawableResource -> Observable.just<StateReducer>(SetOverlayImage(overlay.drawableRes)).concatWith(
                Observable.timer(DISPLAY_MILLIS, TimeUnit.MILLISECONDS, schedulersProvider.timer).map { HideOverlayReducer(FADE_MILLIS) }
            )
            OverlayDrawable.NoOverlay -> Observable.empty()
        }
    }

    private companion object {
        const val DISPLAY_MILLIS = 3000L
        const val FADE_MILLIS = 500L
    }
}
