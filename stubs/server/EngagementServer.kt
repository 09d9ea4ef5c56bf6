/*
 * Stand-in: the engagement SDK's endpoint (its server can't be had). It takes the SDK's data batches
 * (POST <prefix>data), keeps the events of each user, and answers with the server config it holds, the
 * triggers when a batch asks for them, the geofences when a batch holds a location and the feature flags it
 * holds; it answers the content-card requests with its content cards and the templated-message requests with
 * the message it holds for the template. The request and answer keys are the SDK's own (the hidden-string
 * lookups its request and response code use). What it holds can be loaded from the JSON file the system
 * property `engagement` names (keys `triggers`, `templates`, `content_cards`, `geofences`, `feature_flags`).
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

    /**
     * The server config the server answers with; when none is set, the server's own time of config, with
     * content cards, geofences and feature flags on while it holds some.
     */
    @Volatile
    var serverConfig: JSONObject? = null

    /** The triggered actions (in-app messages and templated ones) the server answers a request for triggers with. */
    val triggers = JSONArray()

    /** The in-app message of each templated action, by template id. */
    val templates = LinkedHashMap<String, JSONObject>()

    val contentCards = JSONArray()
    val geofences = JSONArray()
    val featureFlags = JSONArray()

    init {
        System.getProperty("engagement")?.takeIf { it.isNotEmpty() }?.let { load(JSONObject(java.io.File(it).readText())) }
    }

    /** Takes what [content] lists to hold (keys as in the file the system property `engagement` names). */
    @Synchronized
    fun load(content: JSONObject) {
        fun addAll(to: JSONArray, key: String) = content.optJSONArray(key)?.let { for (i in 0 until it.length()) to.put(it.get(i)) }
        addAll(triggers, "triggers")
        addAll(contentCards, "content_cards")
        addAll(geofences, "geofences")
        addAll(featureFlags, "feature_flags")
        content.optJSONObject("templates")?.let { t -> t.keys().forEach { templates[it] = t.getJSONObject(it) } }
    }

    override fun answer(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        if (!path.startsWith(PREFIX)) return null
        if (request.method != "POST") return MockResponse().setResponseCode(404)
        val body = try {
            JSONObject(request.body.readUtf8())
        } catch (e: Exception) {
            return MockResponse().setResponseCode(400)
        }
        val answer = when (path.removePrefix(PREFIX)) {
            "data" -> answerBatch(body)
            lookup("555") -> synchronized(this) { JSONObject().put(lookup("2429"), JSONArray(contentCards.toString())) }
            lookup("2125") -> answerTemplate(body) ?: return MockResponse().setResponseCode(404)
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
    }

    private fun lookup(id: String) = StringLookup.lookupSecureString(id)

    @Synchronized
    private fun answerBatch(batch: JSONObject): JSONObject {
        keep(batch)
        val answer = JSONObject().put(lookup("80"), serverConfig ?: defaultConfig())
        if (batch.optJSONObject("respond_with")?.optBoolean(lookup("35")) == true) answer.put(lookup("79"), JSONArray(triggers.toString()))
        val events = batch.optJSONArray(lookup("1871")) ?: JSONArray()
        val located = (0 until events.length()).any { events.optJSONObject(it)?.optString(lookup("935")) == "location" }
        if (located && geofences.length() > 0) answer.put(lookup("82"), JSONArray(geofences.toString()))
        if (featureFlags.length() > 0) answer.put(lookup("83"), JSONArray(featureFlags.toString()))
        return answer
    }

    private fun defaultConfig(): JSONObject = JSONObject().put(lookup("92"), System.currentTimeMillis() / 1000)
        .put(lookup("97"), JSONObject().put(lookup("98"), contentCards.length() > 0))
        .put(lookup("104"), JSONObject().put(lookup("105"), 0).put(lookup("106"), 0).put(lookup("107"), geofences.length() > 0))
        .put(lookup("101"), JSONObject().put(lookup("102"), featureFlags.length() > 0).put(lookup("103"), 0))

    /** The templated message of the request's template: the in-app message kind with the message held for it. */
    @Synchronized
    private fun answerTemplate(request: JSONObject): JSONObject? {
        val templateId = request.optJSONObject(lookup("2135"))?.optString(lookup("2132")) ?: return null
        val message = templates[templateId] ?: return null
        return JSONObject().put(lookup("81"), JSONObject().put(lookup("1151"), lookup("1152")).put(lookup("1153"), message))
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
        for (held in listOf(triggers, contentCards, geofences, featureFlags)) while (held.length() > 0) held.remove(0)
        templates.clear()
    }
}
