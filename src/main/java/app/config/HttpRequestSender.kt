package app.config

import core.config.toSingleValueMap
import org.json.JSONObject

/**
 * Sends a request's JSON by HTTP POST ([Http]) and reads the JSON answer with its headers. A failed
 * connection, an answer other than 2xx or an answer that is not JSON throws [RequestException].
 */
class HttpRequestSender(private val http: Http = Http.Default) : RequestSender {
    override fun send(
        requestTarget: RequestTarget,
        requestHeaders: Map<String, String?>,
        payload: JSONObject
    ): Pair<JSONObject, Map<String, String>> {
        val connection = try {
            http.openConnection(java.net.URL(requestTarget.url))
        } catch (e: Exception) {
            throw RequestException("${requestTarget.url}: ${e.message}", e)
        }
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            for ((name, value) in requestHeaders) if (value != null) connection.setRequestProperty(name, value)
            connection.outputStream.use { it.write(payload.toString().toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code !in 200..299) throw RequestException("${requestTarget.url}: HTTP $code")
            val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return Pair(JSONObject(body), connection.headerFields.toSingleValueMap())
        } catch (e: RequestException) {
            throw e
        } catch (e: Exception) {
            throw RequestException("${requestTarget.url}: ${e.message}", e)
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 15_000
    }
}
