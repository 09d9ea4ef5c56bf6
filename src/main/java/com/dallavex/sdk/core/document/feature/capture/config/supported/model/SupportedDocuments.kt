package com.dallavex.sdk.core.document.feature.capture.config.supported.model

import kotlinx.serialization.Serializable

/**
 * List of the supported documents.
 */
@Serializable
class SupportedDocuments(
    val supportedDocuments: List<CountryDocument>,
)
