package app.launcher

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import device.camera.CameraImage
import device.nfc.ChipTag
import device.nfc.PassportChip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import server.IdentityApiServer
import server.LocalServers
import java.io.File
import java.time.Duration

/**
 * The launcher's "Identity workflow" run to its end: the document task (NFC on) takes a passport's picture, the
 * passport's NFC properties send the flow to the NFC screen, the chip stand-in answers, its data goes with the
 * document that completes the task; the face photo task takes the front camera's picture and completes with the live
 * photo's id; the face video task shows its intro (its intro video's error: the video's address is a hidden id), records
 * the server's challenges on the capture screen and uploads the video from its confirmation, completing with its id;
 * the run is done and the launcher shows the flow's success result.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityWorkflowRunTest {
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(android.net.Uri.parse(app.getString(R.string.local_server)).port)
    private val run = IdentityApiServer.workflowRuns.getValue(LauncherActivity.IDENTITY_WORKFLOW_RUN)

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(CameraImage.PROPERTY)
        IdentityApiServer.passportMrz = null
        // the launcher's run is the JVM's: it starts again at its first task for the other tests
        run.current = 0
        run.completions.clear()
    }

    @Test
    fun theRunsDocumentWithItsChipFacePhotoAndFaceVideoEndInTheFlowsSuccessOnTheLauncher() {
        IdentityApiServer.passportMrz = mrz
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        camera("passport.png", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity_workflow).performClick()
        val started = shadowOf(launcher).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started)
            .setup().get()
        settle { flow.findViewById<View>(R.id.countryPicker) != null }
        flow.findViewById<View>(R.id.countryPicker).performClick()
        settle { row(flow, R.id.countriesList, R.id.countryName, "France") != null }
        row(flow, R.id.countriesList, R.id.countryName, "France")!!.performClick()
        settle { row(flow, R.id.documentList, R.id.tvDocumentType, app.getString(R.string.onfido_doc_select_button_passport)) != null }
        row(flow, R.id.documentList, R.id.tvDocumentType, app.getString(R.string.onfido_doc_select_button_passport))!!.performClick()
        settle { shadowOf(flow).peekNextStartedActivityForResult() != null }

        capture(flow, R.id.confirmButton)

        // the NFC screen: the user starts the scan and holds the passport to the phone
        settle { flow.findViewById<View>(R.id.primaryAction) != null }
        val adapter = NfcAdapter.getDefaultAdapter(app)
        shadowOf(adapter).setEnabled(true)
        flow.findViewById<View>(R.id.primaryAction).performClick()
        shadowOf(adapter).dispatchTagDiscovered(ChipTag(PassportChip(mrz)).tag())
        settle(30_000) { run.completions.isNotEmpty() }

        val document = run.completions.values.single().single()
        val media = IdentityApiServer.documents.getValue(document)
        val nfcFile = String(IdentityApiServer.uploads.getValue(media.last()).bytes)
        assertTrue(nfcFile.contains("\"document_number\":\"L898902C3\"") && nfcFile.contains("\"dg2\":"))

        // the face photo task: its intro, then the front camera sees a face before a dark wall; the picture is uploaded
        // as a live photo
        settle { flow.findViewById<View>(R.id.next)?.isShown == true }
        flow.findViewById<View>(R.id.next).performClick()
        camera("face.png", Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(40, 60, 90))
            Canvas(this).drawOval(140f, 180f, 340f, 460f, Paint().apply { color = Color.rgb(224, 172, 140) })
        })
        settle { shadowOf(flow).peekNextStartedActivityForResult() != null }
        val photoId = CaptureFragment.getUploadedFileId(capture(flow, R.id.uploadPhotoButton).resultIntent)
        settle { run.completions.size == 2 }
        assertTrue(run.completions.values.contains(listOf(photoId)))
        assertTrue(IdentityApiServer.uploads.containsKey(photoId))

        // the face video task
        settle { flow.findViewById<View>(R.id.videoError)?.isShown == true }
        flow.findViewById<View>(R.id.next).performClick()
        settle { shadowOf(flow).peekNextStartedActivityForResult() != null }
        val request = shadowOf(flow).nextStartedActivityForResult
        val recording = Robolectric.buildActivity(CaptureFragment::class.java, request.intent).setup().get()
        val button = recording.findViewById<View>(R.id.livenessControlButton)
        // the button starts the recording, then shows again for its challenge, whose tap finishes it
        repeat(2) {
            settle(15_000) { button.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, button.visibility)
            button.performClick()
        }
        settle { recording.isFinishing }
        shadowOf(flow).receiveResult(request.intent, shadowOf(recording).resultCode, shadowOf(recording).resultIntent)
        settle { flow.findViewById<View>(R.id.uploadVideoButton)?.isShown == true }
        flow.findViewById<View>(R.id.uploadVideoButton).performClick()
        settle { flow.isFinishing }
        val videoId = run.completions.values.single { it != listOf(photoId) && it.single() !in IdentityApiServer.documents }.single()
        val challenges = shadowOf(recording).resultIntent.getSerializableExtra(StringLookup.decode("14079")) as ChallengeGroup
        assertEquals(challenges.id, IdentityApiServer.uploads.getValue(videoId).fields["method"])
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        shadowOf(launcher).receiveResult(started, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        assertTrue(launcher.findViewById<TextView>(R.id.launcher_identity_result).text.toString()
            .startsWith(app.getString(R.string.launcher_identity_done, "")))
    }

    /** The camera stand-in sees [scene]. */
    private fun camera(name: String, scene: Bitmap) {
        val file = File(app.cacheDir, name).apply { outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)
    }

    /** Takes the capture screen the flow opened: its picture, then [confirmId]; its result goes back to the flow. */
    private fun capture(flow: AppCompatActivity, confirmId: Int): org.robolectric.shadows.ShadowActivity {
        val request = shadowOf(flow).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CaptureFragment::class.java, request.intent).setup().get()
        settle(1_000) { false }
        capture.findViewById<View>(R.id.captureButton).performClick()
        settle { capture.findViewById<View>(confirmId)?.isShown == true }
        capture.findViewById<View>(confirmId).performClick()
        settle { capture.isFinishing }
        shadowOf(flow).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        return shadowOf(capture)
    }

    /** Idles the main looper while the replacement's answers and the chip's come on other threads, until [done] holds. */
    private fun settle(timeoutMs: Long = 5_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun row(activity: AppCompatActivity, listId: Int, textId: Int, text: String): View? {
        val list = activity.findViewById<RecyclerView>(listId) ?: return null
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }
}
