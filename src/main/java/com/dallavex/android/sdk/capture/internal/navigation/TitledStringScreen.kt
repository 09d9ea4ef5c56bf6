/*
 * Screen whose title is supplied directly as a string, not a resource id.
 */
package com.dallavex.android.sdk.capture.internal.navigation

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal interface TitledStringScreen : Screen {
    val titleString: String
}
