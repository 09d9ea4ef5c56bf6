/*
 * Holds one analytics event as a serializable record: its name, IDs, time and JSON properties,
 * plus the SDK, device and configuration data sent with it.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import app.crypto.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.sdk.core.feature.data.remote.api.config.model.DeviceInfo

/**
 * The constructor fills source from a string lookup, properties with an empty map and
 * eventMetadata with null when omitted; the nullable uuids have no default and must be passed.
 */
@Serializable
internal data class AnalyticsEvent(
    val event: String,
    val eventUuid: String,
    val eventTime: String,
    val source: String = StringLookup.lookupSecureString("12577"),
    val applicantUuid: String?,
    val anonymousUuid: String?,
    val clientUuid: String?,
    val sessionUuid: String,
    val properties: Map<String, JsonElement> = emptyMap(),
    val sourceMetadata: SdkInfo,
    val eventMetadata: DeviceInfo? = null,
    val sdkConfig: StepsRequest,
)
