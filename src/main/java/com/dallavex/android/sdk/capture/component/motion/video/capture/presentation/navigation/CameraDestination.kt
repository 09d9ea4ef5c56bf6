package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import kotlinx.parcelize.Parcelize

import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.CameraRecordFragment

@Parcelize
internal object CameraDestination : Destination {
    /**
     * Stateless object. Each call returns a fresh CameraRecordFragment, never a shared one.
     */
    override fun createFragment(): CameraRecordFragment = CameraRecordFragment.createInstance()
}
