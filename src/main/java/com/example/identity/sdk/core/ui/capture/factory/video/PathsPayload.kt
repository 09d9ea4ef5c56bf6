package com.example.identity.sdk.core.ui.capture.factory.video

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import kotlinx.serialization.Serializable

/**
 * Serializable list of resource paths. The field is optional and
 * defaults to an empty list.
 */
@Serializable
@TrackingMarker
data class PathsPayload(
    val paths: List<String> = emptyList(),
)
