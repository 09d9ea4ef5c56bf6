/*
 * Parcelable navigation destination for the camera recording screen. Each createFragment call
 * builds a new CameraRecordFragment through its createInstance factory.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import kotlinx.parcelize.Parcelize

import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.CameraRecordFragment

@Parcelize
internal object CameraDestination : Destination {
    override fun createFragment(): CameraRecordFragment = CameraRecordFragment.createInstance()
}
