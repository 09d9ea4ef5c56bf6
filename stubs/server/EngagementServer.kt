/*
 * Stand-in: the engagement SDK's endpoint (its server can't be had). It takes the SDK's data batches
 * (POST <prefix>data), keeps the events of each user, and answers with the server config it holds. The
 * request and answer keys are the SDK's own (the hidden-string lookups its request and response code use).
 */
package server

import app.crypto.StringLookup
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

object EngagementServer : LocalServers.Part {
    /** The path under the local address that the launcher points the SDK's endpoint at. */
    const val PREFIX = "/engagement/"

    private val eventsByUser = LinkedHashMap<String, MutableList<JSONObject>>()
    private val batches = mutableListOf<JSONObject>()

    /** The server config the server answers with; the server's own time of config when none is set. */
    @Volatile
    var serverConfig: JSONObject? = null

    override fun answer(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        if (!path.startsWith(PREFIX)) return null
        if (request.method != "POST" || path != PREFIX + "data") return MockResponse().setResponseCode(404)
        val batch = try {
            JSONObject(request.body.readUtf8())
        } catch (e: Exception) {
            return MockResponse().setResponseCode(400)
        }
        keep(batch)
        val config = serverConfig ?: JSONObject().put(StringLookup.lookupSecureString("92"), System.currentTimeMillis() / 1000)
        val answer = JSONObject().put(StringLookup.lookupSecureString("80"), config)
        return MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
    }

    /** The user a batch is from: its user id, else its device id. */
    private fun userOf(batch: JSONObject): String =
        batch.optString(StringLookup.lookupSecureString("1868")).ifEmpty { batch.optString(StringLookup.lookupSecureString("1863")) }

    @Synchronized
    private fun keep(batch: JSONObject) {
        batches += batch
        val events = batch.optJSONArray(StringLookup.lookupSecureString("1871")) ?: JSONArray()
        val kept = eventsByUser.getOrPut(userOf(batch)) { mutableListOf() }
        for (i in 0 until events.length()) events.optJSONObject(i)?.let { kept += it }
    }

    /** The events the server has kept for [user]. */
    @Synchronized
    fun events(user: String): List<JSONObject> = eventsByUser[user].orEmpty().toList()

    /** The users the server has events of. */
    @Synchronized
    fun users(): Set<String> = eventsByUser.keys.toSet()

    /** The batches the server has taken, in order. */
    @Synchronized
    fun batches(): List<JSONObject> = batches.toList()

    @Synchronized
    fun clear() {
        eventsByUser.clear()
        batches.clear()
        serverConfig = null
    }
}
