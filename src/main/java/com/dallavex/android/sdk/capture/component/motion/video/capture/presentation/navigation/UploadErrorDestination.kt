/*
 * Parcelable destination that keeps a file path when it is saved and restored, then passes that
 * path to UploadErrorFragment.createInstance when the fragment is built.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import kotlinx.parcelize.Parcelize

import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.UploadErrorFragment

@Parcelize
internal data class UploadErrorDestination(private val filePath: String) : Destination {
    override fun createFragment(): UploadErrorFragment = UploadErrorFragment.createInstance(filePath)
}
