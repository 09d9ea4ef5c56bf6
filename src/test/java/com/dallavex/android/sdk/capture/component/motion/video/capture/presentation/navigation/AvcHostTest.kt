package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.ViewGroup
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
import com.app.platform.sdk.module.feature.permissions.PermissionsManager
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
import app.crypto.StringLookup
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.RecorderWrapperFactory
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.AlignmentStateMapper
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.CoarseAlignmentMapper
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentEvaluator
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModelImpl
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.FaceAlignmentChecks
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.MicAvailability
import com.app.client.android.common.core.accessibility.AnnouncementService
import com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner
import com.app.platform.sdk.module.feature.objects.HapticFeedback
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.viewmodel.ViewModelResult
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.CameraControllerImpl
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController as RotationUseCase
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.MotionVideoSession
import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.CameraRecordFragment
import com.mobile.client.android.core.features.verification.flow.core.avc.core.state.RecordingStatus
import com.mobile.client.android.core.features.verification.flow.core.avc.core.state.RecordingStatusViewModels
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceDetectionPresenter
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.SupportCheck
import com.google.mlkit.common.sdkinternal.MlKitContext
import device.camera.CameraImage
import app.feature.data.remote.model.CaptureConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.LocalServers
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.io.File
import java.util.Base64
import java.util.Date
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    /** The recording screen's: its face detector samples the preview on the computation scheduler. */
    private val cameraSchedulers = object : SchedulerProvider {
        override val computation = this@AvcHostTest.timer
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
            val storage = Storage(context, jsonParser)
            AvcHostMembersInjector.create(
                { storage }, { PermissionsManager(context, storage) },
                { AvcHostViewModelFactory.create(DelegateFactory { Navigator(schedulers) }).get() },
            ).injectMembers(avcComponentHost)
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

        override fun activeVideoCaptureFragmentComponentFactory() = object : CameraComponent.Factory {
            override fun create(shouldUseMLKit: Boolean) = object : CameraComponent {
                override fun inject(fragment: CameraRecordFragment) = injectRecording(fragment, shouldUseMLKit)
            }
        }
    }

    /** The recording screen puts its own toolbar in the activity's action bar's place. */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
    private val host = AvcComponentHost()

    init {
        AvcComponentHost.componentFactory = object : AvcHostComponent.Factory {
            override fun create() = component
        }
    }

    @After
    fun stop() {
        AvcComponentHost.componentFactory = null
        System.clearProperty(CameraImage.PROPERTY)
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var camera: CameraControllerImpl

    /** The recording screen's graph, joined as the SDK's camera component joins it. */
    private fun injectRecording(fragment: CameraRecordFragment, shouldUseMLKit: Boolean) {
        val cameraWrapper = MotionVideoSession(context, CaptureConfiguration.Motion.MotionVideoSettings())
        val surfaceSize = CameraUseCase(cameraWrapper)
        val persistentSurface = SupportCheck { false }
        val recorder = RecorderWrapperFactory(context, persistentSurface, surfaceSize, RotationUseCase(cameraWrapper)).create()
        val faceDetector = MotionFaceDetectorFactory(
            { FaceDetectionPresenter(analytics, PreviewViewHelper(), cameraSchedulers) },
            { error("no TensorFlow Lite here") },
        ).create(shouldUseMLKit)
        camera = CameraControllerImpl(cameraWrapper, recorder, persistentSurface, faceDetector)
        val videoSource = DataRepositoryFactory.newInstance(VideoCache(context), component.fetcher.api(VideoDownloadApi::class.java))
        val headTurn = HeadTurnGuidanceViewModelImpl(
            GuidanceVideoFactory.newInstance(videoSource, schedulers, Storage(context, jsonParser)), analytics, cameraSchedulers,
        )
        fragment.hapticFeedback = HapticFeedback()
        fragment.cameraController = camera
        fragment.announcementService = AnnouncementService(context)
        fragment.headTurnGuidanceViewModel = headTurn
        fragment.viewModelFactory = RecordingStatusViewModels.ViewModelFactory { audioEnabled ->
            RecordingStatus(
                audioEnabled, ViewModelResult, faceDetector, camera, headTurn, FaceAlignmentEvaluator(FaceAlignmentChecks()),
                AlignmentStateMapper(), CoarseAlignmentMapper(), MicAvailability(context), analytics, cameraSchedulers,
            )
        }
        fragment.delayStartRecordingTimer = TimerRunner(cameraSchedulers)
        fragment.delayTimer = TimerRunner(cameraSchedulers)
        fragment.analytics = analytics
        fragment.surfaceSizeProvider = surfaceSize
        fragment.schedulersProvider = cameraSchedulers
    }

    /** What the stand-in camera sees: a skin-toned face on grey (or only grey), its eyes and mouth moved by [turn] of its half width. */
    private fun look(face: Boolean = true, turn: Float = 0f) {
        val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        if (face) {
            val canvas = Canvas(bitmap)
            canvas.drawOval(RectF(24f, 30f, 96f, 130f), Paint().apply { color = Color.rgb(224, 172, 140) })
            val shift = turn * 36f
            val dark = Paint().apply { color = Color.BLACK }
            canvas.drawRect(RectF(44f + shift, 65f, 52f + shift, 71f), dark)
            canvas.drawRect(RectF(68f + shift, 65f, 76f + shift, 71f), dark)
            canvas.drawRect(RectF(52f + shift, 100f, 68f + shift, 105f), dark)
        }
        val file = File(context.cacheDir, "scene${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(CameraImage.PROPERTY, file.path)
    }

    /** Lets [count] frames (100 ms each) of the camera and the face detector pass. */
    private fun frames(count: Int) = repeat(count) {
        timer.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** From the intro's Next (permissions granted) to a recording under way, the user's face centred in the oval. */
    private fun startRecording(): CameraRecordFragment {
        look()
        // as ML Kit's provider does at the app's start (Robolectric starts no providers)
        MlKitContext.initializeIfNeeded(context)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        idle()
        tap(R.id.btNext)
        val recording = screen() as CameraRecordFragment
        // The display hands the preview its surface (Robolectric draws none).
        val texture = (recording.requireView().findViewById<ViewGroup>(R.id.previewView)).getChildAt(0) as TextureView
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 320, 240)
        idle()
        frames(3)
        assertEquals(RecordingStatus.StatusUpdate.RecordingStarting, recording.viewModel.viewState.blockingFirst())
        frames(10)
        assertEquals(RecordingStatus.StatusUpdate.Started, recording.viewModel.viewState.blockingFirst())
        return recording
    }

    @Test
    fun recordingScreenRecordsBothHeadTurnsAndHandsTheVideoToTheConfirmation() {
        startRecording()
        look(turn = -0.45f)
        frames(15)
        look(turn = 0.45f)
        frames(15)
        frames(30)
        val confirmation = screen() as AvcConfirmationFragment
        val video = File(camera.getVideoFilePath())
        assertEquals(video.path, confirmation.requireArguments().getString(StringLookup.lookupSecureString("9242")))
        // the stand-in camera's frames, JPEG images
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), video.readBytes().take(2))
        tap(R.id.btNext)
        assertTrue(screen() is AvcUploadFragment)
    }

    @Test
    fun faceLostDuringTheRecordingEndsOnTheNoFaceScreenAndDropsTheVideo() {
        startRecording()
        val video = File(camera.getVideoFilePath())
        frames(2)
        assertTrue(video.length() > 0)
        look(face = false)
        frames(15)
        assertTrue(screen() is NoFaceDetectedFragment)
        assertTrue(!video.exists())
    }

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

    @Test
    fun aScreenOpenedAndLeftBeforeItsCommitRunsGoesBackToTheIntroInsteadOfLeavingTheHost() {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        idle()
        val viewModel = ViewModelProvider(host)[AvcHostViewModel::class.java]
        viewModel.navigator.forward(CaptureStepDestination)
        viewModel.navigator.exitCurrentScreen()
        idle()
        assertTrue(screen() is AvcIntroFragment)
    }
}
