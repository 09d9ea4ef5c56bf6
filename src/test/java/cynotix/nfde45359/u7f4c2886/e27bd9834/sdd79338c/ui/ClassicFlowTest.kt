package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.crypto.StringLookup
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.FaceCaptureVariant
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.recyclerview.widget.RecyclerView
import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.PoaDocumentType
import app.launcher.LauncherActivity
import app.sdk.core.presentation.flow.ui.consent.data.ConsentItem
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.ExitCode
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import com.app.sdk.flow.base.util.CountryCode
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.MessageOptions
import device.camera.CameraImage
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.IdentityApiServer
import server.LocalServers
import server.waitUntil
import sdk.core.capture.flow.document.model.ErrorType
import sdk.core.capture.flow.document.model.IdentityCapture
import sdk.core.capture.flow.document.model.ProofOfAddress

/** The classic flow from its config's steps (the first test from the launcher's button), over the identity API replacement: welcome, consent, final screen, result. */
@RunWith(RobolectricTestRunner::class)
class ClassicFlowTest {
    private val server = LocalServers.start(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.local_server)).port)
    private val applicant = "classic-" + System.nanoTime()
    private val configuration = IdentityApiServer.configuration

    @After
    fun stop() {
        IdentityApiServer.configuration = configuration
        server.shutdown()
        System.clearProperty(CameraImage.PROPERTY)
    }

    private fun start(consentRequired: Boolean, vararg actions: FlowAction) = start(consentRequired, actions.map(::CaptureStep))

    private fun start(consentRequired: Boolean, steps: List<CaptureStep>): ProviderUpdateScreen = screen(consentRequired, steps).setup().get()

    /** The flow's screen, not created yet, over a graph of the given steps. */
    private fun screen(consentRequired: Boolean, steps: List<CaptureStep>): ActivityController<ProviderUpdateScreen> {
        IdentityApiServer.configuration = configuration.copy(analytics = CaptureConfiguration.AnalyticsConfig(false, consentRequired, null))
        IdentityApiServer.consents[applicant] = listOf(ConsentItem("privacy_notices_read", false, true))
        val context = RuntimeEnvironment.getApplication()
        val token = LauncherActivity.identityToken(server.url("/").toString(), applicant)
        val config = SdkConfig.builder(context).withSdkToken(token).withCustomFlow(steps.toTypedArray()).build()
        CaptureComponent.getInstance().init(context, config, MultiFlowConfig(token, emptyList()))
        return Robolectric.buildActivity(ProviderUpdateScreen::class.java)
    }

    /** The graph's presenter of the flow over a view that records the names of the view's calls. */
    private fun presenter(calls: MutableList<String>): FlowPresenter {
        start(false, FlowAction.FINAL)
        val graph = CaptureComponent.getInstance().createComponent()
        val view = Proxy.newProxyInstance(FlowView::class.java.classLoader, arrayOf(FlowView::class.java)) { _, method, _ -> calls += method.name; null }
        return graph.flowPresenterFactory().create(graph.onfidoConfig()).apply { setup(view as FlowView) }
    }

    private fun ProviderUpdateScreen.click(id: Int) {
        waitUntil { findViewById<View?>(id) != null }
        findViewById<View>(id).performClick()
    }

    private fun ProviderUpdateScreen.acceptOrDecline(id: Int) {
        waitUntil { findViewById<TextView?>(R.id.consentPage)?.text?.isNotEmpty() == true }
        click(id)
        waitUntil { isFinishing || findViewById<View?>(R.id.consentPage) == null }
    }

    @Test
    fun launcherButtonWelcomeListsTheStepsAndDecliningTheConsentLeavesTheFlow() {
        IdentityApiServer.configuration = configuration.copy(analytics = CaptureConfiguration.AnalyticsConfig(false, true, null))
        IdentityApiServer.consents[LauncherActivity.IDENTITY_APPLICANT] = listOf(ConsentItem("privacy_notices_read", false, true))
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity_classic).performClick()
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(ProviderUpdateScreen::class.java.name, started.intent.component!!.className)
        val activity = Robolectric.buildActivity(ProviderUpdateScreen::class.java, started.intent).setup().get()
        waitUntil { activity.findViewById<View?>(R.id.stepsContainer) != null }
        val steps = activity.findViewById<LinearLayout>(R.id.stepsContainer).let { c -> (1 until c.childCount).map(c::getChildAt) }
        val listed = listOf(R.string.welcome_step_document, R.string.welcome_step_video, R.string.welcome_step_poa).map(activity::getString)
        assertEquals(listed, steps.map { it.findViewById<TextView>(R.id.stepTitle).text.toString() })

        activity.click(R.id.next)
        activity.acceptOrDecline(R.id.consentReject)

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(ExitCode.USER_CONSENT_DENIED, shadowOf(activity).resultIntent.getSerializableExtra(ProviderUpdateScreen.KEY_EXIT_CODE))
        shadowOf(launcher).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        val shown = launcher.findViewById<TextView>(R.id.launcher_identity_result).text.toString()
        assertEquals(launcher.getString(R.string.launcher_identity_not_done, "${Activity.RESULT_CANCELED} ${ExitCode.USER_CONSENT_DENIED}"), shown)
    }

    @Test
    fun backOnTheLaunchersDocumentChoiceStepsBackToTheWelcome() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity_classic).performClick()
        val activity = Robolectric.buildActivity(ProviderUpdateScreen::class.java, shadowOf(launcher).nextStartedActivityForResult.intent).setup().get()
        activity.click(R.id.next)
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is DocumentFragmentFactory }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.findViewById<View?>(R.id.stepsContainer) != null }
    }

    @Test
    fun acceptedConsentGoesOnToTheFinalScreenWhichCompletesTheFlow() {
        val activity = start(true, FlowAction.WELCOME, FlowAction.FINAL)
        activity.click(R.id.next)
        activity.acceptOrDecline(R.id.consentAccept)
        assertEquals(listOf(true), IdentityApiServer.consents.getValue(applicant).map { it.isGranted })

        activity.click(R.id.submit)
        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(IdentityCapture(), shadowOf(activity).resultIntent.getSerializableExtra(ProviderUpdateScreen.KEY_CAPTURES))
    }

    @Test
    fun documentStepTakesBothSidesOnTheCaptureScreenAndTheFlowCompletesWithThem() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        Canvas(scene).drawRect(80f, 100f, 560f, 380f, Paint().apply { color = Color.WHITE })
        val file = File(app.cacheDir, "licence.png").apply { outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)
        val document = CaptureStep(FlowAction.CAPTURE_DOCUMENT).apply {
            options = DocumentCaptureOptions(DocumentType.DRIVING_LICENCE, CountryCode.FR, null)
        }
        val activity = start(false, listOf(document, CaptureStep(FlowAction.FINAL)))

        // a driving licence has a back side: the flow asks the capture screen for the front, then the back
        val ids = listOf(true, false).map { front ->
            idle()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(CaptureFragment::class.java.name, request.intent.component!!.className)
            val capture = Robolectric.buildActivity(CaptureFragment::class.java, request.intent).setup().get()
            idle()
            capture.findViewById<View>(R.id.captureButton).performClick()
            idle()
            capture.findViewById<View>(R.id.confirmButton).performClick()
            repeat(100) { if (!capture.isFinishing) idle() }
            shadowOf(activity).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
            idle()
            assertEquals(front, activity.findViewById<View?>(R.id.submit) == null)
            CaptureFragment.getUploadedFileId(shadowOf(capture).resultIntent)
        }
        assertTrue(ids.all(IdentityApiServer.uploads::containsKey))

        activity.click(R.id.submit)
        val captures = shadowOf(activity).resultIntent.getSerializableExtra(ProviderUpdateScreen.KEY_CAPTURES) as IdentityCapture
        assertEquals(ids, listOf(captures.document!!.front!!.id, captures.document!!.back!!.id))
        assertFalse(ids[0] == ids[1])
    }

    @Test
    fun leavingTheCaptureScreenOfAConfiguredDocumentLeavesTheFlow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val document = CaptureStep(FlowAction.CAPTURE_DOCUMENT).apply { options = DocumentCaptureOptions(DocumentType.PASSPORT, null, null) }
        val activity = start(false, listOf(document, CaptureStep(FlowAction.FINAL)))
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(ExitCode.USER_LEFT_ACTIVITY, shadowOf(activity).resultIntent.getSerializableExtra(ProviderUpdateScreen.KEY_EXIT_CODE))
    }

    @Test
    fun withoutTheCameraPermissionTheDocumentStepAsksForItAndOnlyAGrantOpensTheCaptureScreen() {
        val document = CaptureStep(FlowAction.CAPTURE_DOCUMENT).apply { options = DocumentCaptureOptions(DocumentType.PASSPORT, null, null) }
        val activity = start(false, listOf(document, CaptureStep(FlowAction.FINAL)))
        idle()
        // the permission screen says what it asks for, and the system's dialog asks
        assertEquals(activity.getString(R.string.identity_permissions_title_camera), activity.findViewById<TextView>(R.id.permissionsTitle).text.toString())
        answerPermissionRequest(activity, false)
        // denied: the screen says so and offers the app's settings; the flow stays at its step
        assertTrue(activity.findViewById<View>(R.id.permissionsDenied).isShown && !activity.isFinishing)
        assertTrue(activity.started().all { it.component == null })
        activity.findViewById<View>(R.id.permissionsSettings).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, activity.started().last().action)
        // its button asks again: granted, the capture screen opens
        activity.findViewById<View>(R.id.permissionsAllow).performClick()
        answerPermissionRequest(activity, true)
        assertEquals(CaptureFragment::class.java.name, activity.started().last().component!!.className)
    }

    /** The activities started since the last call (the system's permission dialog's among them). */
    private fun ProviderUpdateScreen.started() = generateSequence { shadowOf(this).nextStartedActivity }.toList()

    private fun answerPermissionRequest(activity: ProviderUpdateScreen, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        idle()
    }

    @Test
    fun aStartWhoseConfigurationRequestFailsEndsTheFlowWithTheError() {
        server.shutdown()
        val activity = start(false, FlowAction.WELCOME, FlowAction.FINAL)
        waitUntil { activity.isFinishing }
        assertEquals(ProviderUpdateScreen.RESULT_ERROR, shadowOf(activity).resultCode)
    }

    @Test
    fun aScreenStoppedWhileTheConfigurationLoadsLoadsItAgainWhenStartedAndShowsTheFlow() {
        // the configuration request is answered only once the screen has been stopped and started again
        val answer = CountDownLatch(1)
        val path = StringLookup.lookupSecureString("17528")
        val held = LocalServers.Part { request ->
            if (request.requestUrl?.encodedPath?.trimStart('/') == path) answer.await(10, TimeUnit.SECONDS)
            null
        }
        LocalServers.parts.add(0, held)
        try {
            val controller = screen(false, listOf(CaptureStep(FlowAction.FINAL))).setup()
            controller.pause().stop()
            controller.start().resume()
            answer.countDown()
            waitUntil { controller.get().findViewById<View?>(R.id.submit) != null }
        } finally {
            LocalServers.parts.remove(held)
        }
    }

    @Test
    fun aCertificateErrorOfTheNfcStepIsShownAsAnInvalidCertificateAndAnotherErrorAsAGenericOne() {
        val calls = mutableListOf<String>()
        val presenter = presenter(calls)
        presenter.onError(ErrorType.CertificateError)
        presenter.onError(ErrorType.Message("timeout"))
        assertEquals(listOf("onInvalidCertificateDetected", "showInvalidCertificate"), calls)
    }

    @Test
    fun aDocumentChosenAgainAfterBackFromTheNfcStepGoesOnAfterTheDocumentStep() {
        val calls = mutableListOf<String>()
        val presenter = presenter(calls)
        // the NFC step was added after the document step, and back from it showed the document choice again
        val steps = listOf(FlowAction.WELCOME, FlowAction.CAPTURE_DOCUMENT, FlowAction.NFC_HOST_FEATURE, FlowAction.FINAL)
        presenter.setState(FlowPresenter.FlowState(steps.map(::CaptureStep), 1, IdentityCapture()))
        presenter.onDocumentTypeSelected(DocumentType.PASSPORT, CountryCode.FR, null, null)
        calls.clear()
        presenter.nextAction()
        assertEquals(listOf("showFinalScreen"), calls)
    }

    @Test
    fun aMessageStepShowsItsTextsAndItsButtonGoesOn() {
        val message = CaptureStep(FlowAction.MESSAGE).apply { options = MessageOptions("Before you start", "Have your document at hand") }
        val activity = start(false, listOf(message, CaptureStep(FlowAction.FINAL)))
        waitUntil { activity.findViewById<View?>(R.id.retryButton) != null }
        val texts = listOf(R.id.title, R.id.description, R.id.retryButton).map { activity.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Before you start", "Have your document at hand", activity.getString(R.string.dialog_ok)), texts)
        activity.click(R.id.retryButton)
        waitUntil { activity.findViewById<View?>(R.id.submit) != null }
    }

    @Test
    fun theProofOfAddressStepUploadsTheChosenDocumentAndTheFlowCompletesWithItsTypeAndCountry() {
        // the countries the identity API replacement serves from its start, France listed first
        val activity = start(false, FlowAction.PROOF_OF_ADDRESS, FlowAction.FINAL)
        activity.click(R.id.next)
        waitUntil { (activity.findViewById<RecyclerView?>(R.id.countriesList)?.childCount ?: 0) > 0 }
        activity.findViewById<RecyclerView>(R.id.countriesList).getChildAt(0).performClick()
        activity.click(R.id.poaUtilityBill)
        activity.click(R.id.next)
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val file = android.net.Uri.parse("content://identity.test/bill.pdf")
        shadowOf(activity.contentResolver).registerInputStream(file, "a bill".byteInputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))

        activity.click(R.id.submit)
        val poa = (shadowOf(activity).resultIntent.getSerializableExtra(ProviderUpdateScreen.KEY_CAPTURES) as IdentityCapture).poa!!
        assertEquals("a bill", String(IdentityApiServer.uploads.getValue(poa.id).bytes))
        assertEquals(ProofOfAddress(poa.id, PoaDocumentType.UTILITY_BILL.name, "FRA"), poa)
    }

    @Test
    fun theFaceVideoStepsIntroRecordingBackAndConfirmationUploadTheVideoAndAFailedUploadEndsTheFlowWithItsError() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val face = File(app.cacheDir, "face.png").apply {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
                .compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        System.setProperty(CameraImage.PROPERTY, face.path)
        for (rejected in listOf(false, true)) {
            val activity = start(false, FlowAction.CAPTURE_LIVENESS, FlowAction.FINAL)
            activity.click(R.id.next) // the intro's button: the capture screen records
            idle()
            val recording = record(activity)
            // back on the confirmation records again
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            val again = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(CaptureFragment::class.java.name, again.component!!.className)
            shadowOf(activity).receiveResult(again, recording.resultCode, recording.resultIntent)
            idle()
            val challenges = recording.resultIntent.getSerializableExtra(StringLookup.decode("14079")) as ChallengeGroup
            // a challenge set the server no longer holds is refused: the screen shows its error, the flow ends with it
            if (rejected) IdentityApiServer.challenges.remove(challenges.id)
            activity.click(R.id.uploadVideoButton)
            if (rejected) {
                waitUntil { activity.isFinishing }
                assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.uploadError).visibility)
                assertEquals(ProviderUpdateScreen.RESULT_ERROR, shadowOf(activity).resultCode)
                continue
            }
            activity.click(R.id.submit)
            val video = (shadowOf(activity).resultIntent.getSerializableExtra(ProviderUpdateScreen.KEY_CAPTURES) as IdentityCapture).face!!
            assertEquals(FaceCaptureVariant.VIDEO, video.variant)
            assertEquals(challenges.id, IdentityApiServer.uploads.getValue(video.id).fields["method"])
        }
    }

    /** Records on the capture screen the flow opened (its challenges done) and hands its result to the flow. */
    private fun record(activity: ProviderUpdateScreen): org.robolectric.shadows.ShadowActivity {
        val request = shadowOf(activity).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CaptureFragment::class.java, request.intent).setup().get()
        val button = capture.findViewById<View>(R.id.livenessControlButton)
        // the button starts the recording, then shows again for its challenge, whose tap finishes it
        repeat(2) {
            waitUntil {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                button.visibility == View.VISIBLE
            }
            button.performClick()
        }
        waitUntil { capture.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        waitUntil { activity.findViewById<View?>(R.id.uploadVideoButton) != null }
        return shadowOf(capture)
    }

    private fun idle() = repeat(10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
