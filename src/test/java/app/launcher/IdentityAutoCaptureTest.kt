package app.launcher

import android.graphics.Bitmap
import android.os.Looper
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.LocalServers
import java.io.File
import java.time.Duration

/** From the launcher, a passport: the camera's document picture is taken by itself, without the shutter button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityAutoCaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(android.net.Uri.parse(app.getString(R.string.local_server)).port)

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(CameraImage.PROPERTY)
    }

    @Test
    fun passportPictureIsTakenByItself() {
        val file = File(app.cacheDir, "passport.png").apply { outputStream().use { DocumentPictures.picture().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty(CameraImage.PROPERTY, file.path)
        // the session recorder would draw each screen of the native graphics: stopped by its own call
        (app as LauncherApplication).recorder.shutdown(false, true, "test")

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.launcher_identity).performClick()
        val started = shadowOf(launcher).nextStartedActivity
        started.putExtras(FlowResultContract.createIntent(app, MultiFlowConfig(LauncherActivity.identityToken(app.getString(R.string.local_server)), listOf(DocumentFlow.Builder().build()))))
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started).setup().get()
        idle()
        flow.findViewById<View>(R.id.countryPicker).performClick()
        idle()
        row(flow, R.id.countriesList, R.id.countryName, "France").performClick()
        idle()
        row(flow, R.id.documentList, R.id.tvDocumentType, "Passport").performClick()
        idle()

        // no shutter press: the frames go through the document checks, and the good one is taken
        val capture = Robolectric.buildActivity(CaptureFragment::class.java, shadowOf(flow).nextStartedActivityForResult.intent).setup().get()
        repeat(100) { if (!capture.isOnConfirmationStep()) idle() }
        assertTrue(capture.isOnConfirmationStep())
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
