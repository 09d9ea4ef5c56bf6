package app.config

import app.crypto.StringLookup.lookupSecureString
import cards.sync.AppConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The engagement SDK's pipeline against a server of the test's own, through the front class. The server takes
 * the requests of this test's API key and answers each with the next of [answers] (200 with an empty object when
 * none is left); requests of other keys (an app of an earlier test) are answered and left out.
 */
@RunWith(RobolectricTestRunner::class)
class EngagementRulesTest {
    private class Taken(val path: String, val body: JSONObject, val nanos: Long = System.nanoTime())

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val taken = LinkedBlockingQueue<Taken>()
    private val answers = LinkedBlockingQueue<MockResponse>()
    private lateinit var sdk: AppConfig

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = JSONObject(request.body.readUtf8())
                if (body.optString(lookupSecureString("1865")) != API_KEY) return ok()
                val answer = answers.poll() ?: ok() // taken before the request is handed on, so it answers this one
                taken += Taken(request.path.orEmpty(), body)
                return answer
            }
        }
        server.start()
        AppConfig.configure(API_KEY, server.url("/sdk/").toString())
        sdk = AppConfig.getInstance(app)
        // the session's start asks for the triggers, with the session's first event
        sdk.udm.eventQueue().openSession()
        take()
    }

    @After
    fun stop() = server.shutdown()

    private fun ok(body: JSONObject = JSONObject()) = MockResponse().setBody(body.toString())

    private fun take(): Taken = taken.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no request came")

    private fun events(request: Taken): JSONArray = request.body.optJSONArray(lookupSecureString("1871")) ?: JSONArray()

    @Test
    fun batchesHoldAtMost32EventsAndTheRestGoesInTheNextRequest() {
        repeat(40) { sdk.logCustomEvent("event$it") }
        sdk.requestImmediateDataFlush()
        sdk.requestImmediateDataFlush()
        val firstRequest = take()
        assertEquals("/sdk/data", firstRequest.path)
        val first = events(firstRequest)
        val second = events(take())
        assertEquals(32, first.length())
        assertEquals(40, first.length() + second.length())
    }

    @Test
    fun aServerErrorIsRetriedAfterTheBackoffWithTheSamePayload() {
        answers += MockResponse().setResponseCode(500)
        sdk.logCustomEvent("retried")
        sdk.requestImmediateDataFlush()
        val failed = take()
        val retried = take()
        val waitedMillis = TimeUnit.NANOSECONDS.toMillis(retried.nanos - failed.nanos)
        assertTrue("waited $waitedMillis ms", waitedMillis >= 700) // the first backoff step: 750..1000 ms
        assertEquals(failed.path, retried.path)
        assertEquals(events(failed).toString(), events(retried).toString())
    }

    @Test
    fun serverConfigIsSavedPerApiKeyAndItsBlocklistStopsEvents() {
        val config = JSONObject().put(lookupSecureString("92"), 1234L).put(lookupSecureString("94"), JSONArray().put("blocked"))
        answers += ok(JSONObject().put(lookupSecureString("80"), config))
        sdk.logCustomEvent("before")
        sdk.requestImmediateDataFlush()
        take()
        val deadline = System.currentTimeMillis() + 10_000
        while (ServerConfigStore(app, API_KEY) {}.ttl != 1234L && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val stored = ServerConfigStore(app, API_KEY) {}
        assertEquals(1234L, stored.ttl)
        assertEquals(setOf("blocked"), stored.userIds)
        assertEquals(0L, ServerConfigStore(app, "key-b") {}.ttl)

        sdk.logCustomEvent("blocked")
        sdk.logCustomEvent("allowed")
        sdk.requestImmediateDataFlush()
        val names = events(take()).let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject(lookupSecureString("936")).optString(lookupSecureString("558")) } }
        assertEquals(listOf("allowed"), names)
    }

    @Test
    fun aPurchaseWithoutProductIdOrQuantityIsRejectedAndAValidOneIsSentWithItsPriceInCents() {
        sdk.logPurchase("", "USD", BigDecimal("1.00"))
        sdk.logPurchase("sku", "USD", BigDecimal("1.00"), quantity = 0)
        sdk.logPurchase("sku", null, BigDecimal("1.00"))
        sdk.logPurchase("sku", "USD", BigDecimal("1.005"), quantity = 2)
        sdk.requestImmediateDataFlush()
        val all = events(take())
        val purchases = (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString(lookupSecureString("935")) == "purchase" }
        val data = purchases.single().getJSONObject(lookupSecureString("936"))
        assertEquals("sku", data.getString(lookupSecureString("659")))
        assertEquals(1.01, data.getDouble(lookupSecureString("661")), 0.0)
        assertEquals(2, data.getInt(lookupSecureString("662")))
    }

    @Test
    fun userAttributesOfAFailedRequestAreMergedBackUnderTheNewerValues() {
        val profile = UserProfile(app, { null }, { true }, null, API_KEY)
        val attributes = lookupSecureString("1929")
        profile.setCustomAttribute("color", "red")
        profile.setCustomAttribute("size", "M")
        val sent = profile.flushAndCreateOutbound()
        assertEquals(0, profile.loadUserJson().length())

        profile.setCustomAttribute("color", "blue")
        profile.mergeSyncResult(sent, false)
        val restored = profile.loadUserJson().getJSONObject(attributes)
        assertEquals("blue", restored.getString("color"))
        assertEquals("M", restored.getString("size"))

        profile.mergeSyncResult(profile.flushAndCreateOutbound(), true)
        assertEquals(0, profile.loadUserJson().length())
    }

    private companion object {
        const val API_KEY = "key-a"
    }
}
