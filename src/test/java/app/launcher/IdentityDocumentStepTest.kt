package app.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.screen.FlowResultContract
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import com.app.sdk.flow.base.screen.steps.document.DocumentFlow
import com.sdk.api.capture.validation.model.DocumentPictures
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import device.camera.CameraImage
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
import org.robolectric.annotation.GraphicsMode
import server.IdentityApiServer
import server.waitUntil
import com.sdk.android.client.core.internal.tracking.analytics.trackers.DocumentEvents
import server.LocalServers
import java.io.File
import java.time.Duration

/**
 * The identity flow from the launcher's button to its end, with the flows that can finish here (the document flow;
 * the liveness video's upload can't, see README): the document chosen, the capture screen takes the camera's
 * picture, the confirmed picture is uploaded, the server's media id is the step's result, the flow ends with
 * RESULT_OK, and the launcher shows the CaptureResult its contract parses.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityDocumentStepTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(android.net.Uri.parse(app.getString(R.string.local_server)).port)
    private lateinit var flowController: ActivityController<AppCompatActivity>

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(CameraImage.PROPERTY)
    }

    @Test
    fun documentFlowEndsWithItsUploadedMediaShownOnTheLauncher() {
        // the camera sees a light card on a dark table
        val scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        Canvas(scene).drawRect(80f, 100f, 560f, 380f, Paint().apply { color = Color.WHITE })
        val file = File(app.cacheDir, "document.png").apply { outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val (started, flow) = chooseDocument(launcher, "Driving licence")

        val request = shadowOf(flow).nextStartedActivityForResult
        assertEquals(CaptureFragment::class.java.name, request.intent.component!!.className)
        val capture = Robolectric.buildActivity(CaptureFragment::class.java, request.intent).setup().get()
        idle()
        capture.findViewById<View>(R.id.captureButton).performClick()
        idle()
        capture.findViewById<View>(R.id.confirmButton).performClick()
        repeat(100) { if (!capture.isFinishing) idle() }

        assertTrue(capture.isFinishing)
        val mediaId = CaptureFragment.getUploadedFileId(shadowOf(capture).resultIntent)
        assertTrue(IdentityApiServer.uploads.containsKey(mediaId))
        // the capture screen's document events go out in the in-house batch, as the screens' events do: the upload's end
        waitUntil { IdentityApiServer.analyticsEvents.any { it.event == DocumentEvents.DocumentStartEvent().event.name } }

        // the step's result (the media id) goes back into the flow, its last step: the flow ends with RESULT_OK, and its
        // result, parcelled as between processes, is parsed by the launcher's contract and shown
        shadowOf(flow).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        idle()
        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        val parcel = Parcel.obtain().apply { shadowOf(flow).resultIntent.writeToParcel(this, 0); setDataPosition(0) }
        val data = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(app.classLoader) }
        shadowOf(launcher).receiveResult(started, shadowOf(flow).resultCode, data)
        val shown = launcher.findViewById<TextView>(R.id.launcher_identity_result).text.toString()
        assertEquals(app.getString(R.string.launcher_identity_done, mediaId), shown)
    }

    /** A passport: the camera's document picture is taken by itself, without the shutter button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun passportPictureIsTakenByItself() {
        val file = File(app.cacheDir, "passport.png").apply { outputStream().use { DocumentPictures.picture().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)
        // the session recorder would draw each screen of the native graphics: stopped by its own call
        (app as LauncherApplication).recorder.shutdown(false, true, "test")
        val (_, flow) = chooseDocument(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), "Passport")

        // no shutter press: the frames go through the document checks, and the good one is taken
        val capture = Robolectric.buildActivity(CaptureFragment::class.java, shadowOf(flow).nextStartedActivityForResult.intent).setup().get()
        repeat(100) { if (!capture.isOnConfirmationStep()) idle() }
        assertTrue(capture.isOnConfirmationStep())
    }

    /** The flow's default config lets it run in the background: the capture screen stays when the app is sent there. */
    @Test
    fun captureScreenStaysWhenTheAppGoesToTheBackground() {
        val (_, flow) = chooseDocument(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), "Driving licence")

        val capture = Robolectric.buildActivity(CaptureFragment::class.java, shadowOf(flow).nextStartedActivityForResult.intent).setup()
        idle()
        capture.pause().stop()
        idle()
        assertFalse("ended with result ${shadowOf(capture.get()).resultCode}", capture.get().isFinishing)
    }

    /** The flow's screen recreated (a rotation) on the document choice: the choice still opens the capture screen. */
    @Test
    fun theDocumentChoiceOpensTheCaptureScreenAfterTheFlowIsRecreated() {
        val (_, flow) = chooseDocument(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), "Driving licence", recreated = true)
        assertEquals(CaptureFragment::class.java.name, shadowOf(flow).nextStartedActivityForResult.intent.component!!.className)
    }

    /** The flow's screen recreated while the capture screen is open: the capture's result still ends the flow. */
    @Test
    fun theCapturesResultEndsTheFlowAfterItIsRecreated() {
        val (_, flow) = chooseDocument(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), "Driving licence")
        val request = shadowOf(flow).nextStartedActivityForResult
        val recreated = flowController.recreate().get()
        shadowOf(recreated).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(recreated.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).resultCode)
    }

    /** The launcher's button launched with a MultiFlowConfig of the document flow alone; France and the document chosen. */
    private fun chooseDocument(launcher: LauncherActivity, document: String, recreated: Boolean = false): Pair<Intent, AppCompatActivity> {
        launcher.findViewById<View>(R.id.launcher_identity).performClick()
        val started = shadowOf(launcher).nextStartedActivity
        val config = MultiFlowConfig(LauncherActivity.identityToken(app.getString(R.string.local_server)), listOf(DocumentFlow.Builder().build()))
        started.putExtras(FlowResultContract.createIntent(app, config))
        @Suppress("UNCHECKED_CAST")
        flowController = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started).setup()
        idle()
        if (recreated) flowController.recreate()
        val flow = flowController.get()
        flow.findViewById<View>(R.id.countryPicker).performClick()
        idle()
        row(flow, R.id.countriesList, R.id.countryName, "France").performClick()
        idle()
        row(flow, R.id.documentList, R.id.tvDocumentType, document).performClick()
        idle()
        return started to flow
    }

    private fun idle() = repeat(10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun row(activity: AppCompatActivity, listId: Int, textId: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }
}
