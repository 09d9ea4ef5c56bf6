package com.dallavex.android.sdk.core.ui.nfc.scan

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.sdk.workflow.core.ui.faceupload.nfc.CreateDocumentUseCase
import com.app.client.android.common.core.accessibility.AnnouncementService
import com.app.mobile.feature.core.ui.screens.DocumentCreationState
import com.app.mobile.feature.core.ui.screens.DocumentCreationState.DocumentOutcomeData
import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.SystemClock
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.example.mobile.sdk.core.ui.nfc.state.NfcPresenterDelegateFactory
import com.example.mobile.sdk.core.ui.nfc.state.NfcScreenInjector
import com.example.mobile.sdk.core.ui.nfc.state.NfcViewModelDelegateFactory
import com.example.mobile.sdk.core.ui.nfc.state.NfcViewModelFactoryProvider
import com.example.mobile.sdk.core.ui.nfc.state.PresenterFactoryProvider
import com.quanenix.android.sdk.capture.internal.nfc.AuthAccess
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClientFactory
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import device.nfc.ChipTag
import device.nfc.PassportChip
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import server.IdentityApiServer
import server.LocalServers
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.time.Duration
import java.util.Base64

/** The NFC step as the workflow opens it (its host with the scan screen), against the chip stand-in and the identity API replacement. */
@RunWith(RobolectricTestRunner::class)
class NfcScreenTest {
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
    private val server: MockWebServer = LocalServers.start(0)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .also { shadowOf(it.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true) }
    private val adapter = NfcAdapter.getDefaultAdapter(activity)
    private val interactor = NfcInteractorImpl(adapter, AuthAccess(), NfcTimeouts())
    private val store = object : AnalyticsStore {
        override fun clear() = Unit
        override fun track(event: EventWithProperties) = Unit
    }

    @After
    fun stop() {
        server.shutdown()
        NfcScreen.scanComponent = null
    }

    private fun apiClient(): cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient {
        val payload = """{"uuid":"u1","urls":{"baseUrl":"${server.url("/")}"},"payload":{"applicantId":"applicant-1"}}"""
        val holder = TokenHolder(SdkToken("e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"))
        val fetcher = ApiFetcher.create(OkHttpClient(), holder, holder.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
        return ApiClientFactory.create(holder, fetcher, "android", "1", jsonParser)
    }

    @Test
    fun theChipReadOnTheNfcScreenMatchesItsMrzAndGoesWithTheDocumentToTheApi() {
        IdentityApiServer.passportMrz = mrz
        val client = apiClient()
        val front = client.uploadBinaryFile("front.jpg", "image/jpeg", "IMAGE", "front", DocumentType.PASSPORT.name, null, ByteArray(16), null)
            .blockingGet().id
        val credentials = client.getNfcProperties(listOf(front)).blockingGet()
        val nfcProperties = NfcProperties(credentials.isNfcSupported, credentials.nfcKey!!, credentials.aaChallenge!!.map { it.toByte() }.toByteArray(), "")

        // The graph's members, as the SDK's object graph sets them.
        val presenterFactory = PresenterFactoryProvider.create(NfcPresenterDelegateFactory.create({ interactor }, { NfcTimeouts() }, { SystemClock() }))
        NfcScreen.scanComponent = NfcScreenInjector.create(presenterFactory, { AnnouncementService(activity) }, { interactor })
        val host = DocumentCreationState.createInstance("nfc", DocumentType.PASSPORT, null, nfcProperties, NfcModule.Option.Active)
        host.nfcViewModelFactory = NfcViewModelFactoryProvider.create(
            NfcViewModelDelegateFactory.create({ NfcAnalyticsTracker(store) }, { AnalyticsTracker(store, RemoteConfig()) })
        ).get()
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("nfc", activity) { _, bundle -> results += bundle }
        shadowOf(adapter).setEnabled(true)
        // The media player is a device here: it plays the instruction video it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        host.requireView().findViewById<android.view.View>(R.id.primaryAction).performClick()
        shadowOf(adapter).dispatchTagDiscovered(ChipTag(PassportChip(mrz)).tag())
        val end = System.currentTimeMillis() + 30_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }

        val data = (results.single().getParcelable<DocumentOutcomeData>("nfc") as DocumentOutcomeData.WithNfc).nfcData
        assertEquals(listOf("P", "UTO", "ERIKSSON", "ANNA MARIA", "L898902C3", "740812", "120415", "FEMALE"),
            listOf(data.documentCode, data.issuingState, data.lastName, data.firstName, data.documentNumber, data.dateOfBirth, data.dateOfExpiry, data.gender))

        val outcome = CreateDocumentUseCase(NfcDataRepository(client, jsonParser)).execute(listOf(front), data).blockingGet()
        val document = (outcome as CreateDocumentUseCase.CreateDocumentOutcome.MediaIds).mediaIds.single()
        val media = IdentityApiServer.documents.getValue(document)
        assertEquals(front, media.first())
        val nfcFile = String(IdentityApiServer.uploads.getValue(media.last()).bytes)
        assertTrue(nfcFile.contains("\"document_number\":\"L898902C3\"") && nfcFile.contains("\"dg2\":"))
    }
}
