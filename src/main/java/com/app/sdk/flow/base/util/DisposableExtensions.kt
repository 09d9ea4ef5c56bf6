/*
 * Ties a disposable's lifetime to a lifecycle owner by registering a DisposeOnEvent observer for
 * either ON_STOP or ON_DESTROY.
 */
package com.app.sdk.flow.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
fun Disposable.disposeOnStop(lifecycleOwner: LifecycleOwner) {
    val observer = DisposeOnEvent(
        disposable = this,
        event = Lifecycle.Event.ON_STOP
    )
    // Each call builds a new observer, so calling this again adds another registration on the same
    // lifecycle.
    lifecycleOwner.lifecycle.addObserver(observer)
}

@TrackingMarker
fun Disposable.disposeOnDestroy(lifecycleOwner: LifecycleOwner) {
    val observer = DisposeOnEvent(
        disposable = this,
        event = Lifecycle.Event.ON_DESTROY
    )
    lifecycleOwner.lifecycle.addObserver(observer)
}
