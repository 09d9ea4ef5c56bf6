package com.sdk.android.client.core.internal.tracking.analytics

import android.os.Looper
import app.crypto.StringLookup
import app.feature.data.remote.model.CaptureConfiguration
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.analytics.AnalyticsEventListener
import com.app.sdk.flow.base.analytics.MappedEvent
import com.app.sdk.flow.base.analytics.PropertyKey
import com.app.sdk.flow.base.analytics.PublicEventType
import com.dallavex.mobile.sdk.capture.internal.analytics.tracking.mapper.ActionEventMapper
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalyticsImpl
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsApi
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsNetwork
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepository
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import com.sdk.android.client.core.internal.tracking.analytics.mapper.ScreenEventMapper
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.IdentityApiServer
import server.waitUntil
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsPropertyKeys
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

@RunWith(RobolectricTestRunner::class)
class AnalyticsRulesTest {
    /** The identity API replacement, failing every call while [failing] is set. */
    private var failing = false
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (failing) MockResponse().setResponseCode(503) else IdentityApiServer.answer(request) ?: MockResponse().setResponseCode(404)
        }
        start()
    }
    private val fixture = AnalyticsFixture(server.url("/").toString())

    @After
    fun stop() {
        server.shutdown()
        IdentityApiServer.analyticsEvents.clear()
        IdentityApiServer.performanceEvents.clear()
    }

    private fun event(name: String, category: EventCategory = EventCategory.SCREEN, publicName: String? = "screen", type: PublicEventType? = PublicEventType.SCREEN) =
        EventWithProperties(EventMeta(name, category, publicName, type))

    @Test
    fun onlyTheEventsOfThePublicMappingReachTheHostAndEachMapperKeepsItsOwnRules() {
        val listed = StringLookup.decode("10763")
        val mapper = PublicEventMapper().apply {
            addMappers(listOf(listed to ScreenEventMapper(), "unlisted" to ScreenEventMapper(), "action" to ActionEventMapper()))
        }
        assertEquals(MappedEvent(PublicEventType.SCREEN, mapOf(PropertyKey.SCREEN_NAME to "screen", PropertyKey.SCREEN_MODE to "portrait")), mapper.map(event(listed)))
        assertNull(mapper.map(event(listed, type = null)))
        assertNull(mapper.map(event("unlisted")))
        assertNull(mapper.map(FaceScreens.FaceScreenStart))
        assertEquals(MappedEvent(PublicEventType.ACTION, emptyMap()), mapper.map(event("action", EventCategory.ACTION, null, PublicEventType.ACTION)))
        assertNull(mapper.map(event("action", EventCategory.ACTION, null, null)))

        // The host's listener (as the SDK config wraps it) is told only of the mapped ones; the in-house upload takes them all
        val sent = mutableListOf<MappedEvent>()
        val config = SdkConfig.builder(RuntimeEnvironment.getApplication()).withSdkToken(fixture.token.tokenValue)
            .withAnalyticsEventListener(object : AnalyticsEventListener {
                override fun onEvent(event: MappedEvent) { sent += event }
            }).build()
        val store = fixture.store(mapper, config.onfidoAnalyticsEventListener)
        store.track(FaceScreens.FaceScreenStart)
        store.track(event(listed))
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { IdentityApiServer.analyticsEvents.size == 2 }
        assertEquals(listOf(mapper.map(event(listed))), sent)
        assertEquals(JsonPrimitive("FACE"), IdentityApiServer.analyticsEvents.first { it.event == FaceScreens.FaceScreenStart.event.name }.properties.values.single())
    }

    @Test
    fun failedUploadsAreCachedAndEachSuccessSendsTwoOfThemAgain() {
        val store = fixture.store(PublicEventMapper(), null)
        failing = true
        val failed = List(3) { event("failed$it") }
        failed.forEachIndexed { index, event ->
            store.track(event)
            waitUntil { fixture.eventCache.events.size == index + 1 }
        }

        failing = false
        store.track(event("next"))
        waitUntil { IdentityApiServer.analyticsEvents.size == 3 && fixture.eventCache.events.size == 1 }
        assertEquals("next", IdentityApiServer.analyticsEvents.first().event)
        assertEquals(setOf("next", "failed0", "failed1"), IdentityApiServer.analyticsEvents.map { it.event }.toSet())
        assertEquals(listOf(failed[2]), fixture.eventCache.events)

        // With in-house analytics off, nothing is sent or cached
        val requests = server.requestCount
        fixture.remoteConfig.updateFromSdkConfiguration(IdentityApiServer.configuration.copy(analytics = CaptureConfiguration.AnalyticsConfig(false, false, null)))
        store.track(event("off"))
        assertEquals(requests, server.requestCount)
        assertEquals(listOf(failed[2]), fixture.eventCache.events)
    }

    @Test
    fun eachNavigationEndIsTimedFromTheStartOfItsOwnDestination() {
        val store = fixture.store(
            PublicEventMapper(), null,
            PerformanceAnalyticsRepository(fixture.fetcher.api(PerformanceAnalyticsApi::class.java), fixture.mapper, fixture.errorHandler)
        )
        val performance = PerformanceAnalytics(PerformanceAnalyticsImpl(PerformanceAnalyticsNetwork(store)), RuntimeEnvironment.getApplication())
        val tracker = NavigationTracker(performance, fixture.clock)

        tracker.trackNavigationStarted(Screen.SPLASH, Screen.WELCOME)
        fixture.clock.now = 1_100
        tracker.trackNavigationStarted(Screen.WELCOME, Screen.DOCUMENT_TYPE_SELECTION)
        fixture.clock.now = 1_400
        tracker.trackNavigationCompleted(Screen.DOCUMENT_TYPE_SELECTION)
        tracker.trackNavigationCompleted(Screen.FACE_SELFIE_INTRO)
        fixture.clock.now = 1_600
        tracker.trackNavigationCompleted(Screen.WELCOME)
        tracker.trackNavigationCompleted(Screen.WELCOME)
        tracker.trackNavigationStarted(Screen.WELCOME, Screen.DOCUMENT_CAPTURE)
        performance.clearEvents()
        tracker.trackNavigationCompleted(Screen.DOCUMENT_CAPTURE)

        waitUntil { IdentityApiServer.performanceEvents.size == 2 }
        Thread.sleep(200)
        val timed = IdentityApiServer.performanceEvents.map {
            listOf(it.properties["origin_screen"], it.properties["destination_screen"], it.properties[AnalyticsPropertyKeys.DURATION]).map { value -> (value as JsonPrimitive).content }
        }
        assertEquals(setOf(listOf("WELCOME", "DOCUMENT_TYPE_SELECTION", "300"), listOf("SPLASH", "WELCOME", "600")), timed.toSet())
        assertTrue(IdentityApiServer.performanceEvents.all { it.event == StringLookup.lookupSecureString("12381") })
    }
}
