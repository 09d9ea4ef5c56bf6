/*
 * Moshi-mapped JSON record whose fields are all nullable, so JSON null values decode without
 * error; @Json maps snake_case keys such as account_id onto the camelCase properties.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RouteConfig(
  public val id: Long?,
  @Json(name="account_id")
  public val accountId: Long?,
  public val name: String?,
  public val active: Boolean?,
  @Json(name="deleted_at")
  public val deletedAt: String?,
  @Json(name="created_at")
  public val createdAt: String?,
  @Json(name="updated_at")
  public val updatedAt: String?,
  @Json(name="route_id")
  public val routeId: Long?,
  @Json(name="signature_template")
  public val signatureTemplate: String?
)
