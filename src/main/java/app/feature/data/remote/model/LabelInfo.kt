package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Label with its raw value and source; every field is optional.
 */
@Serializable
data class LabelInfo(
    val name: String? = null,
    val rawValue: String? = null,
    val source: String? = null
)
