package com.lorverel.android.sdk.core.internal.performance.network

import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsMapper
import com.sdk.android.client.core.internal.tracking.analytics.EventTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/** Sends performance events, mapped as the in-house analytics maps its events, to the performance endpoint. */
internal class PerformanceAnalyticsRepository(
    private val performanceAnalyticsApi: PerformanceAnalyticsApi,
    private val onfidoAnalyticsMapper: AnalyticsMapper,
    private val errorHandler: ErrorHandler
) : EventTracker {

    override fun track(event: EventWithProperties): Completable =
        Single.fromCallable { onfidoAnalyticsMapper.mapEventToRequest(event) }
            .flatMapCompletable { performanceAnalyticsApi.track(it) }
            .compose(errorHandler.handleError())
}
