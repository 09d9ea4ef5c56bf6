package com.sdk.android.client.core.internal.tracking.analytics

import android.os.Looper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.crypto.StringLookup
import com.app.sdk.flow.base.analytics.AnalyticsEventListener
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.analytics.MappedEvent
import com.app.sdk.flow.base.analytics.PropertyKey
import com.app.sdk.flow.base.analytics.PublicEventType
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import com.sdk.android.client.core.internal.tracking.analytics.mapper.ScreenEventMapper
import app.feature.data.remote.model.CaptureConfiguration
import com.quanenix.android.sdk.core.internal.common.logger.LoggingConfigs
import com.quanenix.android.sdk.core.internal.common.logger.Repository
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogService
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.IdentityApiServer
import server.LocalServers
import server.waitUntil
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventParam
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    private val server: MockWebServer = LocalServers.start(0)
    private val fixture = AnalyticsFixture(server.url("/").toString())

    @After
    fun stop() {
        server.shutdown()
        IdentityApiServer.analyticsEvents.clear()
        IdentityApiServer.logs.clear()
    }

    @Test
    fun aScreenEventReachesTheHostListenerWithItsPropertiesAndTheInhouseBatchReachesTheServer() {
        val received = mutableListOf<MappedEvent>()
        val config = SdkConfig.builder(RuntimeEnvironment.getApplication()).withSdkToken(fixture.token.tokenValue)
            .withAnalyticsEventListener(object : AnalyticsEventListener {
                override fun onEvent(event: MappedEvent) {
                    received += event
                }
            }).build()
        // A screen event of the public mapping's list (the name its mapper is added under), shown in landscape
        val name = StringLookup.decode("10762")
        val screen = EventWithProperties(
            EventMeta(name, EventCategory.SCREEN, "intro", PublicEventType.SCREEN),
            mapOf(StringLookup.decode("10766") to "recite"),
            mapOf(EventParam.IS_PORTRAIT to false)
        )
        val publicEventMapper = PublicEventMapper().apply { addMappers(listOf(name to ScreenEventMapper())) }

        fixture.store(publicEventMapper, config.onfidoAnalyticsEventListener).track(screen)
        shadowOf(Looper.getMainLooper()).idle()

        val expected = mapOf(PropertyKey.SCREEN_NAME to "intro", PropertyKey.SCREEN_MODE to "landscape", PropertyKey.VIDEO_CHALLENGE_TYPE to "recite")
        assertEquals(listOf(MappedEvent(PublicEventType.SCREEN, expected)), received)
        waitUntil { IdentityApiServer.analyticsEvents.isNotEmpty() }
        val sent = IdentityApiServer.analyticsEvents.single()
        assertEquals(name, sent.event)
        assertEquals(JsonPrimitive("recite"), sent.properties[StringLookup.decode("10766")])
        assertEquals("t1000", sent.eventTime)
        assertTrue(sent.anonymousUuid.isNotEmpty() && sent.sessionUuid.isNotEmpty())
        assertTrue(fixture.eventCache.events.isEmpty())
    }

    @Test
    fun theRemoteLoggerSendsTheLogsOfItsConfiguredLevelsToTheServer() {
        fixture.remoteConfig.updateFromSdkConfiguration(
            IdentityApiServer.configuration.copy(analytics = CaptureConfiguration.AnalyticsConfig(false, false, CaptureConfiguration.LoggerConfiguration(true, listOf("error"))))
        )
        val repository = Repository(fixture.fetcher.api(LogService::class.java), fixture.errorHandler, fixture.uuids, fixture.config)
        val tree = LoggingConfigs(repository, fixture.clock, fixture.remoteConfig)
        Timber.plant(tree)
        try {
            Timber.tag("upload").d("not sent")
            Timber.tag("upload").e(IllegalStateException("no network"), "upload failed")
        } finally {
            Timber.uproot(tree)
        }
        waitUntil { IdentityApiServer.logs.isNotEmpty() }
        val log = IdentityApiServer.logs.single()
        assertEquals("error", log.event)
        assertEquals("t1000", log.eventTime)
        assertTrue(log.properties.getValue("message").toString().contains("upload failed"))
        assertTrue(log.properties.getValue("error").toString().contains("no network"))
        assertEquals(JsonArray(listOf(JsonPrimitive("upload"))), log.properties["labels"])
    }
}
