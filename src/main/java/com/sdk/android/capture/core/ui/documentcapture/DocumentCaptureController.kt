/*
 * Contract for capture control: takePicture takes an Executor and a PictureCallback for the
 * result, while listeners are added and removed to get analysis results and errors.
 */
package com.sdk.android.capture.core.ui.documentcapture

import java.util.concurrent.Executor

interface DocumentCaptureController {

    fun takePicture(
        executor: Executor,
        callback: PictureCallback
    )

    fun addDocumentCaptureListener(listener: DocumentCaptureListener)

    fun removeDocumentCaptureListener(listener: DocumentCaptureListener)
}
