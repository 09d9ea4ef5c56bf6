package com.sdk.android.client.core.internal.tracking.analytics.mapper

import app.crypto.StringLookup

import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import com.app.sdk.flow.base.analytics.MappedEvent
import com.app.sdk.flow.base.analytics.PropertyKey

/**
 * Maps the listed screen events to public events carrying screen properties.
 */
class ScreenEventMapper : EventMapper {

    /**
     * Returns null when the event is not one of the four listed names, has no public type, or has
     * no screen name from either source.
     */
    override fun map(eventAndProps: EventWithProperties): MappedEvent? {
        // The allow-list is rebuilt on every call, so each call decodes all four names again.
        val expectedPositiveEvents = setOf(
            StringLookup.decode("10764"),
            StringLookup.decode("10765"),
            StringLookup.decode("10762"),
            StringLookup.decode("10763")
        )
        val isDisallowed = eventAndProps.event.name !in expectedPositiveEvents
        val publicType = eventAndProps.event.publicType
        // A name derived from the capture step takes precedence over the event's public name.
        val screenName = getScreenName(eventAndProps) ?: eventAndProps.event.publicName

        // remove any events we've identified as not to be processed
        return if (isDisallowed || publicType == null || screenName == null) {
            null
        } else {
            MappedEvent(
                event = publicType,
                properties = mutableMapOf<PropertyKey, String>().apply {
                    put(PropertyKey.SCREEN_NAME, screenName)
                    put(PropertyKey.SCREEN_MODE, ScreenModeResolver.getScreenMode(eventAndProps))
                    // The video challenge type is added only when the property exists and is a
                    // String; otherwise the key is left out.
                    val videoMode = eventAndProps.properties[StringLookup.decode("10766")] as? String
                    if (videoMode != null) {
                        put(PropertyKey.VIDEO_CHALLENGE_TYPE, videoMode)
                    }
                }
            )
        }
    }

    /**
     * For one specific event, builds the screen name from a fixed prefix and the last
     * character of a string property; otherwise returns null.
     */
    private fun getScreenName(eventAndProps: EventWithProperties): String? {
        if (eventAndProps.event.name == StringLookup.decode("10758")) {
            val captureStep = eventAndProps.properties[StringLookup.decode("10759")] as? String
            if (captureStep != null) {
                // Keeps only the last character, e.g. a step value ending in "2" yields prefix +
                // "2"; an empty string yields the bare prefix.
                val trimmedCaptureStep = captureStep.takeLast(1) // last char
                return "${StringLookup.decode("10760")}$trimmedCaptureStep"
            }
        }
        return null
    }
}
