/*
 * Parcelable destination with no arguments. Its createFragment builds a new AvcIntroFragment
 * through that fragment's createInstance factory.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import kotlinx.parcelize.Parcelize

import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment

@Parcelize
internal object ProcessingDestination : Destination {
    override fun createFragment(): AvcIntroFragment = AvcIntroFragment.createInstance()
}
