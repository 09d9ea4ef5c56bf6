package com.app.sdk.flow

import androidx.fragment.app.Fragment
import com.app.sdk.flow.base.EnterpriseFeatures
import com.app.sdk.flow.base.ThemeMode
import com.app.sdk.flow.base.analytics.AnalyticsEventListener
import java.io.Serializable
import java.util.Locale

/**
 * What the host hands to the flow's activity: the SDK token and run options, and the first screen
 * of the flow. Serializable only, so that it travels as one Intent extra (the host's listener travels beside it).
 */
abstract class CoreComponent(
    val sdkToken: String,
    val locale: Locale? = null,
    val enterpriseFeatures: EnterpriseFeatures? = null,
    val backgroundRunDisabled: Boolean = false,
    val theme: ThemeMode? = null,
) : Serializable {
    abstract fun createFragment(): Fragment

    /** The host's listener for the flow's public analytics events: [FlowResultContract] hands it on beside the config. */
    @Transient
    var analyticsEventListener: AnalyticsEventListener? = null
}
