/*
 * Holds one tracking event as a serializable record: identifiers, event time, free-form JSON
 * properties, and SDK, device and steps configuration metadata.
 */
package app.sdk.core.feature.data.remote.api.config.model

import app.crypto.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Callers may omit source, properties and eventMetadata because they have defaults; only
 * workflowRunUuid and eventMetadata may be null.
 */
@Serializable
data class TrackingEvent(
    val event: String,
    val eventUuid: String,
    val workflowRunUuid: String?,
    val eventTime: String,
    val source: String = StringLookup.lookupSecureString("10995"),
    val applicantUuid: String,
    val anonymousUuid: String,
    val clientUuid: String,
    val sessionUuid: String,
    val properties: Map<String, JsonElement> = mapOf(),
    val sourceMetadata: SdkInfo,
    val eventMetadata: DeviceInfo? = null,
    val sdkConfig: StepsConfig,
)
