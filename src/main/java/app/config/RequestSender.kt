/*
 * Contract for sending a JSON payload with headers to a target, returning the response body and
 * headers.
 */
package app.config

import org.json.JSONObject

interface RequestSender {
    @Throws(RequestException::class)
    fun send(
        requestTarget: RequestTarget,
        requestHeaders: Map<String, String?>,
        payload: JSONObject
    ): Pair<JSONObject, Map<String, String>>
}
