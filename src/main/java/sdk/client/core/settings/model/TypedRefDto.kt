/*
 * Moshi codegen adapter reads JSON "_id" into id; both strings required.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypedRefDto(
  @Json(name = "_id") val id: String,
  val type: String,
)
