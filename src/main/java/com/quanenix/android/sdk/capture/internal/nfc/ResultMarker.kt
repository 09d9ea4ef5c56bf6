/*
 * Empty marker interface that lets result types such as DisplayMessage be handled under one type.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal interface ResultMarker
