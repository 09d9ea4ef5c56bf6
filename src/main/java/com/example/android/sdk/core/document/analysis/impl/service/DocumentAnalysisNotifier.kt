/*
 * Fans document analysis results and capture errors out to every registered listener, and each
 * notify call must run on the main thread.
 */
package com.example.android.sdk.core.document.analysis.impl.service

import io.reactivex.rxjava3.android.MainThreadDisposable

import java.util.concurrent.CopyOnWriteArraySet

import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import com.sdk.android.capture.core.ui.documentcapture.CaptureError
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureListener
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di.DocumentCaptureScope

@DocumentCaptureScope
class DocumentAnalysisNotifier {
    /**
     * A copy-on-write set ignores duplicate adds and iterates over a snapshot, so a listener may
     * add or remove listeners during a callback.
     */
    private val listeners = CopyOnWriteArraySet<DocumentCaptureListener>()

    fun addListener(listener: DocumentCaptureListener) {
        listeners.add(listener)
    }

    fun notifyOnfidoError(onfidoError: CaptureError) {
        // Throws IllegalStateException when called off the main thread, before any listener is
        // called.
        MainThreadDisposable.verifyMainThread()
        for (listener in listeners) {
            listener.onOnfidoError(onfidoError)
        }
    }

    fun notifyDocumentAnalysisResults(documentAnalysisResults: AnalysisResult) {
        MainThreadDisposable.verifyMainThread()
        for (listener in listeners) {
            listener.onDocumentAnalysisResults(documentAnalysisResults)
        }
    }

    fun removeListener(listener: DocumentCaptureListener) {
        listeners.remove(listener)
    }
}
