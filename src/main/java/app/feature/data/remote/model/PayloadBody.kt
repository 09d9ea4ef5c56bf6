/*
 * Serializable body carrying one string, encoded under the field name payload.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PayloadBody(
    val payload: String
)
