/*
 * Moshi-generated JSON model holding one required, non-null string field.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AndroidInfo(
  public val android: String
)
