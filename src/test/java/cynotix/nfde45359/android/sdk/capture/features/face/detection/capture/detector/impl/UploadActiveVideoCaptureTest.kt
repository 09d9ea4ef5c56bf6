package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.crypto.StringLookup
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.MockMotionCaptureService
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.RemoteMotionCaptureUploader
import com.app.platform.sdk.module.feature.objects.ErrorResult
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.HttpErrorMapper
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.ModuleProvides
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.ActiveVideoCaptureRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.vcf81e66a.UploadOutcome
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.LocalServers
import java.io.File
import java.util.Base64
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UploadActiveVideoCaptureTest {
    private val server = LocalServers.start(0)
    private val timer = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val timer = this@UploadActiveVideoCaptureTest.timer
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val video = File(context.filesDir, "video.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private val payload = """{"uuid":"u1","urls":{"baseUrl":"${server.url("/")}"},"payload":{"applicantId":"a1"}}"""
    private val holder = TokenHolder(SdkToken("e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"))
    private val uploader = RemoteMotionCaptureUploader(
        ApiFetcher.create(OkHttpClient(), holder, holder.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
            .api(MotionCaptureApi::class.java),
        PayloadHelper(), DeviceInfo.getDefault(), jsonParser,
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDemoTokenUploadsThroughTheMockServiceAndASessionTokenThroughTheApi() {
        val mock = MockMotionCaptureService(jsonParser)
        assertSame(mock, ModuleProvides.provideMotionDataSource(TokenHolder(SdkToken(StringLookup.get("18706"))), mock, uploader))
        assertSame(uploader, ModuleProvides.provideMotionDataSource(holder, mock, uploader))
    }

    @Test
    fun motionUploadThatFailsIsTriedFourTimesAndEndsInItsFailureKeepingTheVideo() {
        var attempts = 0
        val repository = DefaultVideoCaptureRepository(uploader, HttpErrorMapper(jsonParser, context.resources), context)
        val counted = object : ActiveVideoCaptureRepository by repository {
            override fun uploadActiveVideoCapture(videoFile: File) =
                repository.uploadActiveVideoCapture(videoFile).doOnSubscribe { attempts++ }
        }

        val outcome = UploadActiveVideoCapture(counted, schedulers)(video).test()
        timer.advanceTimeBy(10, TimeUnit.SECONDS)

        // The video part's media type is a hidden string, so no attempt reaches the server (README).
        assertTrue(outcome.values().single() is UploadOutcome.UploadFailure)
        assertEquals(4, attempts)
        assertTrue(video.exists())
    }

    @Test
    fun failedAttemptsAreRetriedAfterTheirDelayAndASuccessDeletesTheVideos() {
        val uploaded = DocumentFile.UuidDocumentFile("media-1", Date())
        val answers = ArrayDeque(listOf<UploadOutcome>(
            UploadOutcome.UploadFailure(ErrorResult(IllegalStateException(), "down")),
            UploadOutcome.UploadFailure(ErrorResult(IllegalStateException(), "down")),
            UploadOutcome.UploadSuccess(uploaded),
        ))
        var deleted = false
        val repository = object : ActiveVideoCaptureRepository {
            override fun uploadActiveVideoCapture(videoFile: File) = Single.fromCallable { answers.removeFirst() }
            override fun deleteVideoFiles() = Completable.complete()
            override fun deleteAllFiles() = Completable.fromAction { deleted = true }
        }

        val outcome = UploadActiveVideoCapture(repository, schedulers)(video).test()
        timer.advanceTimeBy(1500, TimeUnit.MILLISECONDS)
        assertEquals(1, answers.size)
        assertTrue(outcome.values().isEmpty())
        timer.advanceTimeBy(1500, TimeUnit.MILLISECONDS)

        assertEquals(uploaded, (outcome.values().single() as UploadOutcome.UploadSuccess).uploadedArtifact)
        assertTrue(deleted)
    }
}
