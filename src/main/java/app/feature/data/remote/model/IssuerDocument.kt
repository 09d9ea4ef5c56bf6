/*
 * Serializable record pairing an issuer country and document type with PlaybackFilter properties.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all three keys.
 */
@Serializable
data class IssuerDocument(
    val issuerCountry: String,
    val docType: String,
    val properties: List<PlaybackFilter>
)
