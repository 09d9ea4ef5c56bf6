package app.launcher

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import com.app.sdk.flow.base.R
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureView
import com.sdk.api.capture.validation.model.DocumentPictures
import device.camera.CameraImage
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The launcher's "Document capture view": the host screen's view runs the legacy camera over the camera stand-in,
 * its listener's results are shown, and the button's picture is taken.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentCaptureViewTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        System.clearProperty(CameraImage.PROPERTY)
    }

    @Test
    fun documentGivesResultsAndPicture() {
        val screen = open(DocumentPictures.picture())
        val reported = screen.findViewById<TextView>(R.id.identity_document_capture_reported)
        waitFor { reported.text.startsWith("Edges: ") && !reported.text.contains(NO_EDGES) }
        assertTrue(reported.text.toString(), reported.text.startsWith("Edges: ") && !reported.text.contains(NO_EDGES))

        val shown = screen.findViewById<TextView>(R.id.identity_document_capture_picture)
        screen.findViewById<View>(R.id.identity_document_capture_take).performClick()
        waitFor { shown.text.isNotEmpty() }
        // the picture is cut to the capture area
        val (width, height) = Regex("(\\d+) × (\\d+)").find(shown.text)!!.destructured
        assertTrue(shown.text.toString(), width.toInt() in 1 until 320 && height.toInt() in 1 until 240)
    }

    @Test
    fun frameWithoutDocumentHasNoEdges() {
        val screen = open(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) })
        val reported = screen.findViewById<TextView>(R.id.identity_document_capture_reported)
        waitFor { reported.text.isNotEmpty() }
        assertTrue(reported.text.toString(), reported.text.startsWith("Edges: $NO_EDGES"))
    }

    /** A host that puts the view in its window and takes it out again before configuring it. */
    @Test
    fun viewLeavesTheWindowWithoutConfigure() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = DocumentCaptureView(host)
        host.setContentView(view)
        idle()

        (view.parent as ViewGroup).removeView(view)
        idle()
        assertFalse(view.isAttachedToWindow)
    }

    private companion object {
        const val NO_EDGES = "DetectedEdges(detectedEdges=[])"
    }

    /** The camera sees [scene]; the launcher's button opens the host screen. */
    private fun open(scene: Bitmap): DocumentCaptureViewActivity {
        val file = File(app.cacheDir, "scene.png").apply { outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)
        (app as LauncherApplication).recorder.shutdown(false, true, "test")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity_document_capture_view).performClick()
        val screen = Robolectric.buildActivity(DocumentCaptureViewActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get()
        idle()
        return screen
    }

    private fun waitFor(condition: () -> Boolean) = repeat(100) { if (!condition()) idle() }

    private fun idle() = repeat(10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
