package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.sdk.android.client.core.internal.tracking.analytics.trackers.CaptureAnalyticsTracker
import com.sdk.android.client.core.internal.tracking.analytics.trackers.PermissionsAnalytics
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import android.content.DialogInterface
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.ImageUtils
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.mlkit.common.sdkinternal.MlKitContext
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.sdk.api.capture.validation.model.DetectionModeSelector
import com.sdk.api.capture.validation.model.DocumentPictures
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.client.core.service.api.errors.TitleInfo
import sdk.core.capture.flow.document.model.KeyVariant
import java.lang.reflect.Proxy
import java.util.Date

/** The capture presenter's rules, against a screen that records what it is asked to do. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CapturePresenterTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val picture = PreviewFrame(byteArrayOf(1, 2, 3), 4, 3, 0, PreviewFrame.CropRegion(previewWidth = 4, previewHeight = 3))

    private val screen = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(CapturePresenter.CaptureController::class.java)
    ) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        when (method.name) {
            "getCaptureType" -> CaptureType.DOCUMENT
            "getPreviewImage" -> picture
            "getDocSide" -> DocumentSide.FRONT
            "isOnConfirmationStep" -> false
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as CapturePresenter.CaptureController

    private val trampoline = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }

    /** The API's capture configuration, allowing two tries of a picture that fails a check. */
    private val remoteConfig = RemoteConfig().apply {
        updateFromSdkConfiguration(
            CaptureConfiguration(
                CaptureConfiguration.BlurSection(CaptureConfiguration.BlurSection.BlurConfig(CaptureConfiguration.BlurSection.BlurConfig.BlurRetryConfig(2))),
                CaptureConfiguration.DocumentCaptureConfig(0, 0, 0, 0, 2, emptyList(), CaptureConfiguration.NfcConfig(false), false, false),
                CaptureConfiguration.ImageConfig(false, false, CaptureConfiguration.ImageConfig.MotionExperimentConfig(false, null)),
                CaptureConfiguration.LivenessCaptureConfig(),
                CaptureConfiguration.SelfieCaptureConfig(),
                CaptureConfiguration.Motion(CaptureConfiguration.Motion.MotionVideoSettings()),
                CaptureConfiguration.AnalyticsConfig(false, false, null),
                "",
                CaptureConfiguration.BehaviorBiometricsConfig(false),
            )
        )
    }

    private val engine = DocumentPictures.Engine(trampoline).also { MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication()) }

    private val presenter = CapturePresenter(
        remoteConfig, trampoline, ImageUtils(), { error("no NFC option, no NFC properties") }, engine.nativeDetector,
        DocumentProcessingUseCase(engine.nativeDetector, DetectionModeSelector(), engine.transformer, engine.retained, engine.suspender, trampoline, remoteConfig),
        engine.postCapture,
        object : AnalyticsStore {
            override fun clear() = Unit
            override fun track(event: EventWithProperties) = Unit
        }.let { CaptureAnalyticsTracker(it, PermissionsAnalytics(it)) },
    ).apply {
        setup(
            screen,
            SdkConfig.builder(RuntimeEnvironment.getApplication()).withSdkToken("token").build(),
            CaptureDataBundle(CaptureType.DOCUMENT, DocumentType.DRIVING_LICENCE),
            null,
            false
        )
    }

    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    private fun record(id: String) = DocumentRecord(id, Date(), "front.jpg", "image/jpeg", 3, DocumentType.DRIVING_LICENCE, href = "media/$id", downloadHref = "media/$id/download", applicantId = "applicant-1")

    @Test
    fun `a clean picture goes to the confirmation step, and confirming uploads it`() {
        presenter.onPictureCaptured(picture)
        assertEquals(listOf(listOf<Any?>(picture)), called("onImageCaptured"))

        val document = DocumentPictures.picture()
        val frame = CameraFrame(DocumentPictures.jpeg(document), 320, 240, 320, 240, DocumentPictures.frame(document).outerFrame, rotation = 0, cropRect = picture.cropRect)
        presenter.applyPostCaptureValidations(frame, DocumentType.DRIVING_LICENCE, DocumentSide.FRONT, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, called("showConfirmationStep").size)
        assertEquals(listOf(listOf<Any?>(false)), called("setConfirmationButtons"))
        assertEquals(frame, presenter.docFrame)

        presenter.onCaptureConfirmed()
        assertArrayEquals(picture.data, called("uploadImage").single().single() as ByteArray)

        val uploaded = record("doc-1")
        presenter.onDocumentUploaded(uploaded)
        assertEquals(listOf(listOf<Any?>(uploaded)), called("onValidDocumentUpload"))
        assertEquals("doc-1", presenter.state.uploadedDocumentId)
    }

    @Test
    fun `a check the API fails shows its error with a retake, and the retake reopens the camera`() {
        presenter.onUploadValidationError(KeyVariant.KeyVariantF, CaptureType.DOCUMENT)
        assertEquals(
            listOf(listOf<Any?>(TitleInfo(R.string.onfido_doc_capture_alert_glare_title, R.string.onfido_doc_capture_alert_glare_detail))),
            called("showError")
        )
        assertEquals(1, called("setForceRetryButton").size)
        assertEquals(1, called("dismissUploadingDialog").size)

        presenter.onCaptureDiscarded()
        assertEquals(1, called("openCaptureScreen").size)

        // The configuration allows two tries: after the second failure the picture may be kept.
        presenter.onUploadValidationError(KeyVariant.KeyVariantB, CaptureType.DOCUMENT)
        assertEquals(1, called("setWarningConfirmationButtons").size)
        assertEquals(2, presenter.state.uploadAttempts)
    }

    @Test
    fun `an upload that fails shows a dialog that leads back to the camera only from the capture screen`() {
        presenter.onUploadFailure(true)
        presenter.onUploadFailure(false)
        val dialogs = called("showErrorMessage")
        assertEquals(listOf(R.string.identity_generic_error_network_title, R.string.identity_generic_error_network_detail), dialogs[0].take(2))

        @Suppress("UNCHECKED_CAST")
        fun dismiss(i: Int) = (dialogs[i][2] as (DialogInterface) -> Unit)(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DialogInterface::class.java)) { _, _, _ -> null } as DialogInterface)
        dismiss(1)
        assertTrue(called("openCaptureScreen").isEmpty())
        dismiss(0)
        assertEquals(1, called("openCaptureScreen").size)

        presenter.onGeneralUploadError()
        assertEquals(1, called("showUnexpectedError").size)
    }

    @Test
    fun `the presenter's state survives the screen's recreation`() {
        presenter.onUploadValidationError(KeyVariant.KeyVariantB, CaptureType.DOCUMENT)
        presenter.onDocumentUploaded(record("doc-2"))
        val parcel = android.os.Parcel.obtain()
        presenter.state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = CapturePresenter.CaptureState.CREATOR.createFromParcel(parcel)
        assertEquals(presenter.state, restored)
    }
}
