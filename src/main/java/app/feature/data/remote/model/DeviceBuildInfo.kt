/*
 * Holds device build identifiers as plain strings for kotlinx.serialization.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class DeviceBuildInfo(
    val fingerprint: String,
    val model: String,
    val manufacturer: String,
    val brand: String,
    val product: String,
    val hardware: String,
    val androidApiLevel: String,
    val androidVersionNumber: String
)
