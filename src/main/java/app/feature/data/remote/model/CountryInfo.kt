/*
 * Holds a country's displayName and alpha2 code as a kotlinx-serializable value.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryInfo(
    val displayName: String,
    val alpha2: String
) {
}
