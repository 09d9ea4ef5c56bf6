package com.app.sdk.flow

import androidx.fragment.app.Fragment
import com.app.sdk.flow.base.EnterpriseFeatures
import com.app.sdk.flow.base.ThemeMode
import java.io.Serializable
import java.util.Locale

/**
 * What the host hands to the flow's activity: the SDK token and run options, and the first screen
 * of the flow. Serializable only, so that it travels as one Intent extra.
 */
abstract class CoreComponent(
    val sdkToken: String,
    val locale: Locale? = null,
    val enterpriseFeatures: EnterpriseFeatures? = null,
    val backgroundRunDisabled: Boolean = false,
    val theme: ThemeMode? = null,
) : Serializable {
    abstract fun createFragment(): Fragment
}
