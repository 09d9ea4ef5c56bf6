/*
 * Turns each event into a request via the mapper and sends it through the analytics API, routing
 * errors through the error handler.
 */
package com.sdk.android.client.core.internal.tracking.analytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler

/**
 * Maps events to requests and sends them through the analytics API.
 */
@Suppress("unused")
internal class AnalyticsTracker(
    private val analyticsApi: AnalyticsApi,
    private val onfidoAnalyticsMapper: AnalyticsMapper,
    private val errorHandler: ErrorHandler
) : EventTracker {

    override fun track(event: EventWithProperties): Completable {
        // fromCallable defers mapping until subscription, so mapper exceptions become error
        // signals that reach the composed handler instead of escaping track.
        return Single.fromCallable { onfidoAnalyticsMapper.mapEventToRequest(event) }
            .flatMapCompletable { analyticsApi.track(it) }
            .compose(errorHandler.handleError())
    }
}
