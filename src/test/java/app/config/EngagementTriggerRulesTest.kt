package app.config

import android.content.Intent
import app.broadcast.TimeProvider
import app.crypto.StringLookup.lookupSecureString
import app.launcher.LauncherActivity
import app.push.messaging.RouterActivity
import cards.sync.AppConfig
import cards.sync.models.Geofence
import cards.sync.models.cards.BannerImageCard
import cards.sync.models.cards.CaptionedImageCard
import cards.sync.models.cards.ControlCard
import cards.sync.models.cards.ShortNewsCard
import cards.sync.models.cards.TextAnnouncementCard
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The engagement SDK's triggers, in-app messages, content cards, geofences, feature flags and push routing, through
 * the front class's manager against a server of the test's own (answers in order, 200 with an empty object when none
 * is left; requests of other API keys are answered and left out).
 */
@RunWith(RobolectricTestRunner::class)
class EngagementTriggerRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val taken = LinkedBlockingQueue<JSONObject>()
    private val answers = LinkedBlockingQueue<JSONObject>()
    private lateinit var manager: EngagementManager

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = JSONObject(request.body.readUtf8())
                if (body.optString(lookupSecureString("1865")) != API_KEY) return MockResponse().setBody("{}")
                val answer = answers.poll() ?: JSONObject() // taken before the request is handed on, so it answers this one
                taken += body
                return MockResponse().setBody(answer.toString())
            }
        }
        server.start()
        AppConfig.configure(API_KEY, server.url("/sdk/").toString())
        manager = AppConfig.getInstance(app).udm.eventQueue()
        manager.openSession()
        take() // the session's start asks for the triggers
    }

    @After
    fun stop() = server.shutdown()

    private fun take(): JSONObject = taken.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no request came")

    private fun events(request: JSONObject): List<JSONObject> =
        request.optJSONArray(lookupSecureString("1871"))?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    private fun action(id: String, schedule: JSONObject) = JSONObject().put("id", id)
        .put(lookupSecureString("1168"), lookupSecureString("1169")).put("data", schedule)
        .put("trigger_condition", JSONArray().put(JSONObject().put(lookupSecureString("1155"), lookupSecureString("1163"))
            .put("data", JSONObject().put("name", "go"))))
        .put(lookupSecureString("1011"), JSONObject().put("type", "slideup").put("message", id))

    @Test
    fun theHighestPriorityActionRunsAndTheMinimumIntervalHoldsBackActionsWithoutTheirOwn() {
        val actions = TriggerParser.parseTriggeredActions(JSONArray()
            .put(action("low", JSONObject().put(lookupSecureString("2040"), 1)))
            .put(action("high", JSONObject().put(lookupSecureString("2040"), 5)))
            .put(action("own interval", JSONObject().put(lookupSecureString("2041"), 0))), manager)!!
        manager.triggerManager.updateTriggeredActions(actions)
        val event = LoggedTriggerEvent(Event.logCustomEvent("go", null)!!)
        val other = LoggedTriggerEvent(Event.logCustomEvent("stop", null)!!)

        val chosen = manager.triggerManager.findMatchingAction(event)!!
        assertEquals("high", chosen.id)
        assertEquals(listOf("low", "own interval"), generateSequence { chosen.actionQueue!!.next() }.map { it.id }.toList())
        assertNull(manager.triggerManager.findMatchingAction(other))

        manager.triggerManager.setRetryDelay(TimeProvider.nowSeconds()) // an action just ran
        assertEquals("own interval", manager.triggerManager.findMatchingAction(event)?.id)
    }

    @Test
    fun anInAppMessageOfAnUnknownTypeIsReportedAsAFailureEvent() {
        val message = JSONObject().put("type", "banner").put(lookupSecureString("355"), "campaign-1")
        assertNull(InAppMessageParser.createInAppMessage(message, manager))
        manager.requestFlush()
        assertEquals(listOf("in_app_message_failure"), events(take()).map { it.getString(lookupSecureString("935")) })
    }

    @Test
    fun contentCardsFromTheServerAreParsedIntoTheirKinds() {
        val cards = JSONArray()
        for (type in listOf("banner_image", "captioned_image", "short_news", "text_announcement", "control", "poster")) {
            cards.put(JSONObject().put("id", "card-$type").put("type", type).put("title", type))
        }
        answers += JSONObject().put(lookupSecureString("2429"), cards)
        manager.refreshContentCards(0, 0)
        take()
        waitFor { manager.contentCards.getCards().isNotEmpty() }
        assertEquals(
            listOf(BannerImageCard::class, CaptionedImageCard::class, ShortNewsCard::class, TextAnnouncementCard::class, ControlCard::class),
            manager.contentCards.getCards().map { it::class },
        )
    }

    @Test
    fun aGeofenceTransitionIsReportedOnceUntilTheOtherOne() {
        val geofences = manager.geofenceManager
        geofences.geofencesEnabled = true
        geofences.updateGeofences(listOf(Geofence(JSONObject().put("id", "home").put("latitude", 52.52).put("longitude", 13.40).put("radius", 100))))
        geofences.onGeofenceTransition("home", GeofenceTransitionType.ENTER)
        geofences.onGeofenceTransition("home", GeofenceTransitionType.ENTER)
        geofences.onGeofenceTransition("home", GeofenceTransitionType.EXIT)

        val reported = (1..2).flatMap { events(take()) }.map { it.getJSONObject(lookupSecureString("936")).getString(lookupSecureString("583")) }
        assertEquals(listOf("enter", "exit"), reported.sorted()) // the two requests may arrive in either order
        assertNull(taken.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun featureFlagsAreStoredFromTheResponseAndRefreshedAtMostOnceInTheirInterval() {
        manager.serverConfigStore.saveConfig(RemoteConfig(featureFlagsEnabled = true, featureFlagsRefreshRateLimit = 3600))
        answers += JSONObject().put(lookupSecureString("83"), JSONArray().put(JSONObject().put("id", "new_ui").put("enabled", true)))
        manager.featureFlags.refreshIfDue()
        take()
        waitFor { manager.featureFlags.getFlags("new_ui").isNotEmpty() }
        assertEquals(true, manager.featureFlags.getFlags("new_ui").single().enabled)

        manager.featureFlags.refreshIfDue()
        assertNull(taken.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun aPushIntentOpensTheLauncherWithItsActionAndExtras() {
        Robolectric.buildActivity(RouterActivity::class.java, Intent("app.push.OPEN").putExtra("campaign", "c1")).setup()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, opened.component?.className)
        assertEquals("app.push.OPEN", opened.action)
        assertEquals("c1", opened.getStringExtra("campaign"))
    }

    private companion object {
        const val API_KEY = "key-triggers"
    }
}
