/*
 * Wraps a text message as a ResultMarker, so it can be passed wherever other result types are.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal class DisplayMessage(
    internal val message: String
) : ResultMarker
