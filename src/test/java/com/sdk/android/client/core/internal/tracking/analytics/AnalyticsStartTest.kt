package com.sdk.android.client.core.internal.tracking.analytics

import android.net.Uri
import android.os.Looper
import app.crypto.StringLookup
import com.app.sdk.flow.base.component.CaptureComponent
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import com.sdk.android.client.core.internal.tracking.analytics.mapper.ScreenEventMapper
import org.robolectric.shadows.ShadowLog
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.launcher.LauncherActivity
import com.app.mobile.sdk.capture.core.di.SecondSingletonServiceProvider
import com.app.sdk.flow.base.R
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
import com.app.sdk.flow.base.screen.FlowResultContract
import cynotix.nfde45359.core.ConfigResult

@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    private val server: MockWebServer =
        LocalServers.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.local_server)).port)
    private val fixture = AnalyticsFixture(server.url("/").toString())
    private val configuration = IdentityApiServer.configuration

    @After
    fun stop() {
        IdentityApiServer.configuration = configuration
        server.shutdown()
        IdentityApiServer.analyticsEvents.clear()
        IdentityApiServer.logs.clear()
    }

    @Test
    fun theFlowsFirstScreenFromTheLauncherSendsItsScreenEventInTheInhouseBatchAndTheLauncherLogsItsPublicEvents() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity).performClick()
        val started = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started).create()
        // The API's configuration (in-house analytics on) comes in before the first screen shows: events tracked
        // before it are not sent
        waitUntil { SecondSingletonServiceProvider.getSecondSingletonService().isInhouseAnalyticsEnabled }
        flow.start().resume()
        // back from the first step's document choice: the flow goes on to the liveness intro
        waitUntil { flow.get().findViewById<View>(R.id.countryPicker) != null }
        flow.get().onBackPressedDispatcher.onBackPressed()

        // the liveness intro's screen event
        waitUntil { IdentityApiServer.analyticsEvents.any { it.event == FaceScreens.FaceScreenStart.event.name } }
        val sent = IdentityApiServer.analyticsEvents.first { it.event == FaceScreens.FaceScreenStart.event.name }
        assertTrue(sent.anonymousUuid.isNotEmpty() && sent.sessionUuid.isNotEmpty())

        // The launcher's listener reaches the flow's SDK config: the public events that the graph's listener is sent
        // come to the launcher, which logs them. That screen event, named as the screen mapper's list names one (under
        // the stand-in lookups no event of the flow carries such a name):
        val screen = FaceScreens.FaceScreenStart.let { EventWithProperties(it.event.copy(name = StringLookup.decode("10763")), it.properties) }
        val listener = CaptureComponent.getInstance().createComponent().onfidoConfig().onfidoAnalyticsEventListener
        BaseEventTracker(PublicEventMapper().apply { addMappers(listOf(screen.event.name to ScreenEventMapper())) }, listener).track(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val logged = ShadowLog.getLogsForTag(LauncherActivity.IDENTITY_LOG_TAG).map { it.msg }
        val line = logged.single { it.startsWith("identity event SCREEN: ") }
        assertTrue(line, "SCREEN_NAME=${screen.event.publicName}" in line && "SCREEN_MODE=portrait" in line)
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

    @Test
    fun onTheWorkflowPathTheGraphsRemoteLoggerSendsTheWorkflowsErrorLogToTheServer() {
        IdentityApiServer.configuration = configuration.copy(
            analytics = CaptureConfiguration.AnalyticsConfig(false, false, CaptureConfiguration.LoggerConfiguration(true, listOf("error")))
        )
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity_workflow).performClick()
        val started = shadowOf(launcher).nextStartedActivity
        // a run the API doesn't hold: the workflow's request for its task fails, and the workflow logs the error
        val token = LauncherActivity.identityToken(launcher.getString(R.string.local_server))
        started.putExtras(FlowResultContract.createIntent(launcher, ConfigResult(token, "no-such-run")))
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started).create()
        waitUntil { SecondSingletonServiceProvider.getSecondSingletonService().loggerConfiguration.isEnabled }
        flow.start().resume()

        waitUntil { IdentityApiServer.logs.isNotEmpty() }
        assertEquals("error", IdentityApiServer.logs.first().event)
        assertTrue(IdentityApiServer.logs.first().properties.getValue("error").toString().contains("404"))
        // the remote config is the process's: logging off again for the trees planted by other flows
        SecondSingletonServiceProvider.getSecondSingletonService().updateFromSdkConfiguration(configuration)
    }
}
