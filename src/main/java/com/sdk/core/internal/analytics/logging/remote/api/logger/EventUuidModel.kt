/*
 * Serializable model carrying a single event UUID string.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import kotlinx.serialization.Serializable

@Suppress("ConstructorParameterNaming")
@Serializable
internal data class EventUuidModel(
    val eventUuid: String
)
