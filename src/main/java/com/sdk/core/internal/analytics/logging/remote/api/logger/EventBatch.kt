/*
 * Serializable response body of LogService.log, carrying a list of EventUuidModel entries.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import kotlinx.serialization.Serializable

@Serializable internal data class EventBatch(val events: List<EventUuidModel>)
