/*
 * Retrofit contract that posts a LogRequest as the request body and yields the decoded EventBatch.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import io.reactivex.rxjava3.core.Single

import com.app.network.api.annotation.ApiVersion

import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogService {
  /**
   * The leading slash makes Retrofit resolve the path from the base URL's host root; Single emits
   * once or errors.
   */
  @POST("/sdk/logger") @ApiVersion(version = "v4") fun log(@Body request: LogRequest): Single<EventBatch>
}
