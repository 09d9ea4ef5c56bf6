package com.app.sdk.flow.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes [disposable] when the observed lifecycle reaches [event], then stops observing. */
internal class DisposeOnEvent(
    private val disposable: Disposable,
    private val event: Lifecycle.Event
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event) {
            disposable.dispose()
            source.lifecycle.removeObserver(this)
        }
    }
}
