package app.launcher

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.screen.FlowResultContract
import cynotix.nfde45359.core.ConfigResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller
import device.camera.CameraImage
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.IdentityApiServer
import server.LocalServers
import java.io.File
import java.time.Duration

/**
 * The face photo of the launcher's workflow (its config as the "Identity workflow" button makes it, on a run of a face
 * photo): the capture screen's face path takes the front camera's picture, the confirmed picture is uploaded as a live
 * photo, and its id completes the run's task, which ends the flow.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityFacePhotoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(android.net.Uri.parse(app.getString(R.string.local_server)).port)

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(CameraImage.PROPERTY)
    }

    @Test
    fun facePhotoIsUploadedAndCompletesTheRunsTask() {
        // the front camera sees a face before a dark wall
        val scene = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 60, 90)) }
        Canvas(scene).drawOval(140f, 180f, 340f, 460f, Paint().apply { color = Color.rgb(224, 172, 140) })
        val file = File(app.cacheDir, "face.png").apply { outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val run = IdentityApiServer.startWorkflowRun(WorkflowPoller.TASK_FACE_PHOTO to buildJsonObject { put("showIntro", false) })

        val started = FlowResultContract.createIntent(app, ConfigResult(LauncherActivity.identityToken(app.getString(R.string.local_server)), run))
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started)
            .setup().get()
        var request = shadowOf(flow).nextStartedActivityForResult
        repeat(100) { if (request == null) idle().also { request = shadowOf(flow).nextStartedActivityForResult } }
        assertEquals(CaptureFragment::class.java.name, request.intent.component!!.className)
        val capture = Robolectric.buildActivity(CaptureFragment::class.java, request.intent).setup().get()
        idle()
        capture.findViewById<View>(R.id.captureButton).performClick()
        idle()
        capture.findViewById<View>(R.id.uploadPhotoButton).performClick()
        repeat(100) { if (!capture.isFinishing) idle() }

        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)
        val photoId = CaptureFragment.getUploadedFileId(shadowOf(capture).resultIntent)
        assertTrue(IdentityApiServer.uploads.containsKey(photoId))
        // the result goes back into the workflow, which completes the task with the photo's id; the run is done
        shadowOf(flow).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        repeat(100) { if (!flow.isFinishing) idle() }
        assertEquals(listOf(photoId), IdentityApiServer.workflowRuns.getValue(run).completions.values.single())
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
    }

    private fun idle() = repeat(10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
