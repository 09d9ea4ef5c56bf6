/*
 * Serializable pair of optional source text and its language code; either may be null.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TextWithLanguage(
    private val source: String?,
    private val languageCode: String?
)
