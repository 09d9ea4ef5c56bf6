/*
 * Serializable request body that LogService.log posts, wrapping the AnalyticsEvent list under
 * logs.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import kotlinx.serialization.Serializable

@Serializable internal data class LogRequest(val logs: List<AnalyticsEvent>)
