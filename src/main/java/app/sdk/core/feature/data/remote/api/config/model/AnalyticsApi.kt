package app.sdk.core.feature.data.remote.api.config.model

import com.app.network.api.annotation.ApiVersion
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** The identity API's in-house analytics endpoint: takes a batch of tracked events. */
internal interface AnalyticsApi {
    @POST("/sdk/analytics") @ApiVersion(version = "v4") fun track(@Body request: EventsConfig): Completable
}
