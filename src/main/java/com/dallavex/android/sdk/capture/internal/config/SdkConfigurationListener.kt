/*
 * Contract for components that take a CaptureConfiguration and update their own settings from it.
 */
package com.dallavex.android.sdk.capture.internal.config

import app.feature.data.remote.model.CaptureConfiguration
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
interface SdkConfigurationListener {

    fun updateFromSdkConfiguration(sdkConfiguration: CaptureConfiguration)
}
