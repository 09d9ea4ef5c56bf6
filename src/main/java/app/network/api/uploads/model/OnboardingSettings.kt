/*
 * Holds two onboarding flags, carried as serializable network data.
 */
package app.network.api.uploads.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding throws if either key is missing.
 */
@Serializable
data class OnboardingSettings(
    val showIntro: Boolean,
    val showVideoConfirmation: Boolean
)
