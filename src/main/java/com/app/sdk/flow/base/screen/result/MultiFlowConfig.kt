package com.app.sdk.flow.base.screen.result

import androidx.fragment.app.Fragment
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.EnterpriseFeatures
import com.app.sdk.flow.base.ThemeMode
import com.app.sdk.flow.base.screen.DocumentScreen
import java.util.Locale

/** A run of several capture flows, one after the other, shown by DocumentScreen. */
class MultiFlowConfig @JvmOverloads constructor(
    sdkToken: String,
    val flows: List<CaptureFlow>,
    locale: Locale? = null,
    enterpriseFeatures: EnterpriseFeatures? = null,
    backgroundRunDisabled: Boolean = false,
    theme: ThemeMode? = null,
) : CoreComponent(sdkToken, locale, enterpriseFeatures, backgroundRunDisabled, theme) {
    override fun createFragment(): Fragment = DocumentScreen.newInstance()
}
