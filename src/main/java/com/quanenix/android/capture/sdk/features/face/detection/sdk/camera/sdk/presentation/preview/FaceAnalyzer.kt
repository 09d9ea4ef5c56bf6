/*
 * Contract for a component that is initialized with a PreviewView2, emits Result2 values through
 * an Observable, and exposes onStop and close.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import io.reactivex.rxjava3.core.Observable

import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2

internal interface FaceAnalyzer {
    val resultObservable: Observable<Result2>

    fun initialize(previewView: PreviewView2)
    fun onStop()
    fun close()
}
