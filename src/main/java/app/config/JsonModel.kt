/*
 * Read-only contract for a model convertible to JSON, exposing timing, retry and backoff
 * properties.
 */
package app.config

import app.models.JsonConvertible
import org.json.JSONObject

interface JsonModel : JsonConvertible<Any?> {
    val version: Int

    val timestamp : Long

    val statusCode : Int

    val expiresAt : Long

    val retryCount : Int

    val settings : BackoffConfig

    val priority : Int

}
