package com.app.sdk.flow.base.util

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

/**
 * Interface defining time-related operations.
 */
@TrackingMarker
interface TimeProvider {
    /**
     * Retrieves the current timestamp.
     *
     * @return The current timestamp as a Long.
     */
    fun getCurrentTimestamp(): Long

    /**
     * Retrieves the current time in ISO format.
     *
     * @return A String representing the current time in ISO format.
     */
    fun getCurrentTimeIsoFormat(): String
}
