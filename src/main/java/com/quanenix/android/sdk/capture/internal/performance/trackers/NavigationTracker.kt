/*
 * Records the start and end of navigation between screens through PerformanceAnalytics, stamping
 * each event with the current time from TimeProvider. The start event goes through trackStart with
 * origin, destination and optional document details, and the completion goes through trackEnd with
 * only the destination. The timestamp is read at the moment each method runs.
 */
package com.quanenix.android.sdk.capture.internal.performance.trackers

import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.TimeProvider
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen

internal open class NavigationTracker(
    private val performanceAnalytics: PerformanceAnalytics,
    private val timeProvider: TimeProvider
) {
    /**
     * Document type and side default to null, and in that case the event leaves those properties
     * out.
     */
    internal open fun trackNavigationStarted(
        origin: Screen,
        destination: Screen,
        documentType: DocumentType? = null,
        documentSide: DocumentSide? = null
    ) {
        performanceAnalytics.trackStart(
            AnalyticsEvents.NavigationStarted(
                timeInMillis = timeProvider.getCurrentTimestamp(),
                originScreen = origin,
                destinationScreen = destination,
                documentType = documentType,
                documentSide = documentSide
            )
        )
    }

    internal open fun trackNavigationCompleted(destination: Screen) {
        performanceAnalytics.trackEnd(
            AnalyticsEvents.NavigationCompleted(
                timeInMillis = timeProvider.getCurrentTimestamp(),
                destinationScreen = destination
            )
        )
    }
}
