/*
 * Sends analytics for the face selfie intro screen. On start it records that the intro was shown
 * for face capture and that navigation to the selfie intro screen completed. On the next click it
 * records the take-selfie button tap.
 */
package com.sdk.app.android.core.ui.screen

import com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

internal class Presenter(
    private val livenessTracker: FaceCaptureTracker,
    private val screenLoadTracker: NavigationTracker
) {
    internal fun onStart() {
        livenessTracker.trackFaceIntro(CaptureType.FACE)
        screenLoadTracker.trackNavigationCompleted(Screen.FACE_SELFIE_INTRO)
    }

    internal fun onNextClicked() {
        livenessTracker.trackFaceIntroTakeSelfieButtonClicked()
    }
}
