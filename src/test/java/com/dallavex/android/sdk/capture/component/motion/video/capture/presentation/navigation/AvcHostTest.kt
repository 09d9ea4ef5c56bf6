package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.client.mobile.core.shared.platform.util.VideoCache
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoFactory
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.RemoteMotionCaptureUploader
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.VideoDownloadApi
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.screen.steps.liveness.LivenessFlow
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.AvcConfirmationFragment
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.FragmentAnalyticsInjector
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.GuidanceVideoInjector
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.AvcUploadFragment
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.UploadViewModel
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.ViewModelInjector
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.HttpErrorMapper
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcHostComponent
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.DialogAnalyticsInjector
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.ActivityAnalyticsInjector
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.UploadErrorFragment
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DataRepositoryFactory
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.UploadActiveVideoCapture
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.io.File
import java.util.Base64
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AvcHostTest {
    private val server = LocalServers.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val timer = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val timer = this@AvcHostTest.timer
        override val io = Schedulers.trampoline()
        override val ui = AndroidSchedulers.mainThread()
    }
    private val analytics = object : AnalyticsStore {
        override fun clear() = Unit
        override fun track(event: EventWithProperties) = Unit
    }

    /** The host's graph, made as the SDK's component makes it: the real screens' objects over the API replacement. */
    private val component = object : AvcHostComponent {
        val fetcher = run {
            val payload = """{"uuid":"u1","urls":{"baseUrl":"${server.url("/")}"},"payload":{"applicantId":"a1"}}"""
            val holder = TokenHolder(SdkToken("e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"))
            ApiFetcher.create(OkHttpClient(), holder, holder.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
        }
        val repository = DefaultVideoCaptureRepository(
            RemoteMotionCaptureUploader(fetcher.api(MotionCaptureApi::class.java), PayloadHelper(), DeviceInfo.getDefault(), jsonParser),
            HttpErrorMapper(jsonParser, context.resources),
            context,
        )

        override fun inject(avcComponentHost: AvcComponentHost) {
            avcComponentHost.avcHostViewModelFactory = AvcHostViewModelFactory.create(DelegateFactory { Navigator(schedulers) }).get()
        }

        override fun inject(avcIntroFragment: AvcIntroFragment) {
            val videoSource = DataRepositoryFactory.newInstance(VideoCache(context), fetcher.api(VideoDownloadApi::class.java))
            GuidanceVideoInjector.injectAnalytics(avcIntroFragment, analytics)
            GuidanceVideoInjector.injectGuidanceVideoViewModel(avcIntroFragment, GuidanceVideoFactory.newInstance(videoSource, schedulers, Storage(context, jsonParser)))
            GuidanceVideoInjector.injectActiveVideoCaptureRepository(avcIntroFragment, repository)
            GuidanceVideoInjector.injectSchedulersProvider(avcIntroFragment, schedulers)
        }

        override fun inject(avcConfirmationFragment: AvcConfirmationFragment) =
            FragmentAnalyticsInjector.injectAnalytics(avcConfirmationFragment, analytics)

        override fun inject(avcUploadFragment: AvcUploadFragment) = ViewModelInjector.injectViewModelProvider(avcUploadFragment) {
            UploadViewModel(UploadActiveVideoCapture(repository, schedulers), schedulers, analytics)
        }

        override fun inject(uploadErrorFragment: UploadErrorFragment) =
            ActivityAnalyticsInjector.injectAnalytics(uploadErrorFragment, analytics)

        override fun inject(noFaceDetectedFragment: NoFaceDetectedFragment) =
            DialogAnalyticsInjector.injectAnalytics(noFaceDetectedFragment, analytics)
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val host = AvcComponentHost()

    init {
        AvcComponentHost.componentFactory = object : AvcHostComponent.Factory {
            override fun create() = component
        }
    }

    @After
    fun stop() {
        AvcComponentHost.componentFactory = null
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds: the API client answers on its own thread. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        assertTrue(condition())
    }

    private fun screen(): Fragment? = host.childFragmentManager.findFragmentById(R.id.fragmentContainerView)

    private fun tap(id: Int) {
        screen()!!.requireView().findViewById<TextView>(id).performClick()
        idle()
    }

    @Test
    fun hostStartsOnTheIntroAndAFailedUploadOfTheConfirmedVideoEndsOnTheRetryScreen() {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        idle()
        val intro = screen() as AvcIntroFragment
        // The guidance video's address is built from hidden strings, so the server has none: the intro shows its error.
        val videoError = intro.requireView().findViewById<TextView>(R.id.videoError)
        idleUntil { videoError.isShown }
        assertEquals(context.getString(R.string.onfido_video_intro_error_network), videoError.text)
        val viewModel = ViewModelProvider(host)[AvcHostViewModel::class.java]
        val permissionRequests = viewModel.permissionRequests.test()
        tap(R.id.btNext)
        permissionRequests.assertValueCount(1)

        // What the recording screen, opened over the intro, does with its video: it hands the file to the confirmation screen.
        val video = File(context.filesDir, "avc.mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        viewModel.navigator.forward(FileViewScreen(video.path))
        idle()
        assertTrue(screen() is AvcConfirmationFragment)
        tap(R.id.btNext)
        assertTrue(screen() is AvcUploadFragment)
        timer.advanceTimeBy(10, TimeUnit.SECONDS)
        idle()
        assertTrue(screen() is UploadErrorFragment)

        tap(R.id.retryUploadButton)
        assertTrue(screen() is AvcUploadFragment)
        timer.advanceTimeBy(10, TimeUnit.SECONDS)
        idle()
        tap(R.id.restartRecordingButton)
        assertTrue(screen() is AvcIntroFragment)

        var result: Any? = null
        activity.supportFragmentManager.setFragmentResultListener("10038", activity) { key, bundle -> result = bundle.get(key) }
        viewModel.onVideoUploadSuccess(DocumentFile.UuidDocumentFile("media-1", Date()))
        idle()
        assertEquals("media-1", (result as LivenessFlow.FlowResult.UploadedResult).mediaId)
    }
}
