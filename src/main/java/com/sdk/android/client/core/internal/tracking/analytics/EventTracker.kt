/*
 * Contract for sending one event with properties, returning a Completable that signals completion
 * or error.
 */
package com.sdk.android.client.core.internal.tracking.analytics

import io.reactivex.rxjava3.core.Completable

import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

internal interface EventTracker {
    fun track(event: EventWithProperties): Completable
}
