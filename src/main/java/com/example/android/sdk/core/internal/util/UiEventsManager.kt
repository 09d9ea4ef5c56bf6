package com.example.android.sdk.core.internal.util

import app.client.mobile.core.shared.platform.util.UniqueId
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * One-off events for a screen: each stays in [uiEvents] until the screen consumes it, so an event
 * emitted while no view observes is still handled when one does.
 */
internal class UiEventsManager<T : UniqueId> {

    private val events = BehaviorSubject.createDefault(emptyList<T>())

    val uiEvents: Observable<List<T>> = events.hide()

    fun emitUIEvent(uiEvent: T) {
        events.onNext(events.value.orEmpty() + uiEvent)
    }

    fun consumeUIEvent(uiEvent: T) {
        events.onNext(events.value.orEmpty().filterNot { it.id == uiEvent.id })
    }
}
