/*
 * Maps each document capture side to the matching remote DocumentSide, front to FRONT and back to
 * BACK.
 */
package com.quanenix.android.sdk.capture.ui.camera.document

import app.feature.data.remote.model.DocumentSide

internal fun DocumentCaptureSide.toCameraFacing(): DocumentSide =
    when (this) {
        DocumentCaptureSide.Back -> DocumentSide.BACK
        DocumentCaptureSide.Front -> DocumentSide.FRONT
    }
