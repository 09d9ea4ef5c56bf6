package com.dallavex.sdk.core.document.feature.capture.config.supported.model

import kotlinx.serialization.Serializable

/**
 * Country code and document type of one supported document.
 */
@Serializable
class CountryDocument(
    val countryCode: String,
    val documentType: String,
)
