/*
 * Marker annotation without parameters; bare @Retention leaves it visible at runtime.
 */
package com.quanenix.android.sdk.core.features.common.annotation

@Retention
internal annotation class TrackingMarker
