package com.lorverel.android.sdk.core.internal.performance.network

import app.sdk.core.feature.data.remote.api.config.model.EventsConfig
import com.app.network.api.annotation.ApiVersion
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** The identity API's performance endpoint: takes a batch of timed events. */
internal interface PerformanceAnalyticsApi {
    @POST("/sdk/performance") @ApiVersion(version = "v4") fun track(@Body request: EventsConfig): Completable
}
