package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi
import app.sdk.core.presentation.flow.ui.consent.data.ConsentItem
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.example.android.sdk.core.ui.consent.ConsentViewModelFactory
import com.example.android.sdk.core.ui.consent.UserConsentHost
import com.example.android.sdk.core.ui.consent.UserConsentRepository
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import server.waitUntil
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.IdentityApiServer
import server.LocalServers
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.io.IOException
import java.util.Base64

/** The flow's screens around the capture, against the identity API replacement, injected as the SDK's graph does. */
@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {
    private val server: MockWebServer = LocalServers.start(0)
    private val applicant = "applicant-" + System.nanoTime()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = AndroidSchedulers.mainThread()
    }
    private val events = mutableListOf<EventWithProperties>()
    private val tracker = AnalyticsTracker(object : AnalyticsStore {
        override fun clear() = Unit
        override fun track(event: EventWithProperties) { events += event }
    }, RemoteConfig())
    private val token = TokenHolder(SdkToken(sessionToken()))
    private val fetcher = ApiFetcher.create(OkHttpClient(), token, token.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() {
        server.shutdown()
        RxJavaPlugins.reset()
    }

    private fun sessionToken(): String {
        val payload = """{"uuid":"u1","urls":{"baseUrl":"${server.url("/")}"},"payload":{"applicantId":"$applicant"}}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
    }

    /** Shows [fragment] with the graph's members set as it attaches; results under "result" are collected. */
    private fun show(fragment: Fragment, inject: (Fragment) -> Unit): MutableList<android.os.Bundle> {
        val results = mutableListOf<android.os.Bundle>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) = inject(f)
        }, true)
        activity.supportFragmentManager.setFragmentResultListener("result", activity) { _, bundle -> results += bundle }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return results
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun declinedConsentIsRevokedAndHandedBackAsDenied() {
        IdentityApiServer.consents[applicant] = listOf(ConsentItem("privacy_notices_read", false, true))
        val repository = UserConsentRepository(fetcher.api(ApplicantConsentApi::class.java), token)
        val results = show(UserConsentHost.createInstance("result")) {
            (it as? UserConsentHost)?.viewModelProvider = ConsentViewModelFactory.create({ repository }, { tracker }, { schedulers })
        }
        // the page shows its default text until the server's consents arrive
        waitUntil { activity.findViewById<TextView>(R.id.consentPage).text.toString().let { it.isNotEmpty() && it != "16337" } }
        assertEquals("privacy_notices_read", activity.findViewById<TextView>(R.id.consentPage).text.toString())
        assertEquals(listOf(AnalyticsEvents.UserConsent), events)

        activity.findViewById<android.view.View>(R.id.consentReject).performClick()
        waitUntil { results.isNotEmpty() }

        assertEquals(listOf(false), IdentityApiServer.consents.getValue(applicant).map { it.isGranted })
        assertEquals(listOf(UserConsentHost.Result.Denied), results.map { UserConsentHost.getResult(it) })
    }

    @Test
    fun consentRequestsFailingWithoutAMessageShowTheError() {
        // the errors nothing handles, which would end the app
        val uncaught = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { uncaught += it }
        // the network fails with an IOException that has no message
        val offline = OkHttpClient.Builder().addInterceptor { throw IOException() }.build()
        val api = ApiFetcher.create(offline, token, token.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
            .api(ApplicantConsentApi::class.java)
        val repository = UserConsentRepository(api, token)
        show(UserConsentHost.createInstance("result")) {
            (it as? UserConsentHost)?.viewModelProvider = ConsentViewModelFactory.create({ repository }, { tracker }, { schedulers })
        }
        val error = activity.findViewById<TextView>(R.id.consentError)
        assertEquals(IOException().toString(), error.text.toString())
        assertEquals(android.view.View.VISIBLE, error.visibility)

        activity.findViewById<android.view.View>(R.id.consentAccept).performClick()
        idle()
        activity.findViewById<android.view.View>(R.id.consentReject).performClick()
        idle()
        assertEquals(IOException().toString(), error.text.toString())
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
