/*
 * Carries nine device and OS description strings as one kotlinx.serialization object, keyed by
 * property name.
 */
package app.sdk.core.feature.data.remote.api.config.model

import kotlinx.serialization.Serializable

/**
 * androidApiLevel is a String, so it is encoded as text rather than a number.
 */
@Serializable
data class DeviceInfo(
    val os: String,
    val osVersion: String,
    val fingerprint: String,
    val model: String,
    val manufacturer: String,
    val brand: String,
    val product: String,
    val hardware: String,
    val androidApiLevel: String
)
