package com.sdk.android.client.core.internal.tracking.analytics

import app.sdk.core.feature.data.remote.api.config.model.DeviceInfo
import app.sdk.core.feature.data.remote.api.config.model.EventsConfig
import app.sdk.core.feature.data.remote.api.config.model.SdkInfo as SourceMetadata
import app.sdk.core.feature.data.remote.api.config.model.StepsConfig
import app.sdk.core.feature.data.remote.api.config.model.TrackingEvent
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.DeviceMetadataProvider
import com.app.sdk.flow.base.util.PreferencesStore
import com.app.sdk.flow.base.util.TimeProvider
import com.company.android.sdk.core.internal.analytics.inhouse.SdkInfo
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.DocumentWarning
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.util.UUID

/**
 * Makes the in-house analytics request of an event: its name and properties as JSON, with the time, this install's
 * and this run's ids, the applicant's ids that the SDK token carries, and the SDK and device it comes from.
 */
internal class AnalyticsMapper(
    private val timeProvider: TimeProvider,
    private val uuidProvider: PreferencesStore,
    private val onfidoConfig: SdkConfig,
    private val sdkTokenParser: ApplicantInfoExtractor,
    private val deviceMetadataProvider: DeviceMetadataProvider,
) {
    private val sessionUuid = UUID.randomUUID().toString()
    private val sdkInfo = SdkInfo()

    fun mapEventToRequest(event: EventWithProperties): EventsConfig {
        val applicant = sdkTokenParser.getApplicantInfo(onfidoConfig.token.tokenValue)
        val device = deviceMetadataProvider.provideDeviceMetadata()
        return EventsConfig(
            listOf(
                TrackingEvent(
                    event = event.event.name,
                    eventUuid = UUID.randomUUID().toString(),
                    workflowRunUuid = null,
                    eventTime = timeProvider.getCurrentTimeIsoFormat(),
                    applicantUuid = applicant?.applicantUuid.orEmpty(),
                    anonymousUuid = uuidProvider.getPersistedUuid(),
                    clientUuid = applicant?.clientUuid.orEmpty(),
                    sessionUuid = sessionUuid,
                    properties = event.properties.mapValues { toJson(it.value) },
                    sourceMetadata = SourceMetadata(sdkInfo.sdkName, sdkInfo.sdkVersion, null),
                    eventMetadata = DeviceInfo(
                        sdkInfo.os, sdkInfo.osVersion(), device.fingerprint, device.model, device.manufacturer,
                        device.brand, device.product, device.hardware, device.androidApiLevel
                    ),
                    // The SDK config holds no list of the flow's steps.
                    sdkConfig = StepsConfig("", emptyList()),
                )
            )
        )
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Enum<*> -> JsonPrimitive(value.name)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is DocumentWarning -> jsonParser.encodeToJsonElement(value)
        else -> JsonPrimitive(value.toString())
    }
}
