package com.sdk.android.client.core.internal.tracking.analytics.mapper

import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventParam
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/** The screen's orientation as a public event reports it: landscape when the event says it is not portrait. */
internal object ScreenModeResolver {
    private const val PORTRAIT = "portrait"
    private const val LANDSCAPE = "landscape"

    fun getScreenMode(event: EventWithProperties): String =
        if (event.extraPublicProperties[EventParam.IS_PORTRAIT] == false) LANDSCAPE else PORTRAIT
}
