/*
 * Turns the error body of a failed Retrofit response into an ErrorResponse, or null when there is
 * no body or it cannot be read or decoded.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39

import kotlin.jvm.JvmStatic

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import app.feature.data.remote.model.ErrorResponse

import retrofit2.Response

internal class ApiErrorParser(
    private val json: Json
) : ErrorParser {
    companion object {

        @JvmStatic
        fun newInstance(
            json: Json = jsonParser
        ): ErrorParser =
            ApiErrorParser(json)
    }

    override fun parseErrorFrom(response: Response<*>): ErrorResponse? =
        try {
            // string() consumes the body, so a second read of the same response fails; that
            // exception, like any decoding error, is caught and yields null.
            response.errorBody()?.string()?.let { body ->
                json.decodeFromString<ErrorResponse>(body)
            }
        } catch (e: Exception) {
            null
        }
}
