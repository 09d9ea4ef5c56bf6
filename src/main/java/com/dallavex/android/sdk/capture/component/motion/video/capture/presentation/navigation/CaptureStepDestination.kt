/*
 * Parcelable, argument-free navigation destination whose createFragment returns a new
 * NoFaceDetectedFragment from that fragment's createInstance factory.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import kotlinx.parcelize.Parcelize

import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment

@Parcelize
internal object CaptureStepDestination : Destination {
    override fun createFragment(): NoFaceDetectedFragment = NoFaceDetectedFragment.createInstance()
}
