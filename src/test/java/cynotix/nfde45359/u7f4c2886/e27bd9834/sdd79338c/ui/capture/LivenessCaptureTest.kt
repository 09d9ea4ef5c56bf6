package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import app.crypto.StringLookup
import app.launcher.LauncherActivity
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import app.feature.data.remote.model.ChallengeRequest
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.InvalidChallengeException
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementChallenge
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementType
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenter
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ReciteChallenge
import device.camera.CameraImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.IdentityApiServer
import server.LocalServers
import server.waitUntil
import java.io.File
import java.time.Duration

/** The capture screen's VIDEO type, started with the liveness intent as its callers start it, over the identity API replacement. */
@RunWith(RobolectricTestRunner::class)
class LivenessCaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(0)

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(CameraImage.PROPERTY)
    }

    private fun start(): CaptureFragment {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val face = File(app.cacheDir, "face.png").apply {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
                .compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        System.setProperty(CameraImage.PROPERTY, face.path)
        val token = LauncherActivity.identityToken(server.url("/").toString(), "liveness-" + System.nanoTime())
        val config = SdkConfig.builder(app).withSdkToken(token).build()
        CaptureComponent.getInstance().init(app, config, MultiFlowConfig(token, emptyList()))
        return Robolectric.buildActivity(CaptureFragment::class.java, CaptureFragment.createLivenessIntent(app)).setup().get()
    }

    private fun CaptureFragment.loading() = findViewById<RelativeLayout>(R.id.content).let { content ->
        (0 until content.childCount).map(content::getChildAt).filterIsInstance<ScreenView>().singleOrNull()
    }

    @Test
    fun theApiChallengesAreRecordedAndTheVideoWithThemIsTheResult() {
        val capture = start()
        waitUntil { capture.loading() == null }
        val button = capture.findViewById<View>(R.id.livenessControlButton)
        // the button shows after its delay (no face is tracked here to start the recording by itself)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick() // start recording: the first challenge shows, its button after the delay
        assertEquals(View.INVISIBLE, button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick() // the last challenge done: the recording ends
        waitUntil { capture.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)
        val result = shadowOf(capture).resultIntent
        val group = result.getSerializableExtra(StringLookup.decode("14079")) as ChallengeGroup
        assertEquals(listOf(ReciteChallenge::class.java), group.challenges.map { it.livenessChallenge.javaClass })
        // the server handed out this challenge set and holds it for the live video's upload
        assertTrue(group.id in IdentityApiServer.challenges)
        assertTrue(File(result.getStringExtra(StringLookup.decode("14078"))!!).length() > 0)
    }

    @Test
    fun aFailedChallengeFetchShowsTheErrorWhoseReloadFetchesAgainAndWhoseBackLeaves() {
        val port = server.port
        server.shutdown()
        val capture = start()
        waitUntil { capture.findViewById<View?>(R.id.reloadButton) != null }
        val restarted = LocalServers.start(port)
        try {
            capture.findViewById<View>(R.id.reloadButton).performClick()
            waitUntil { capture.loading() == null }
            assertTrue(capture.findViewById<View?>(R.id.reloadButton) == null)
        } finally {
            restarted.shutdown()
        }

        val left = start()
        waitUntil { left.findViewById<View?>(R.id.reloadButton) != null }
        val errorToolbar = (left.findViewById<View>(R.id.reloadButton).parent as View).findViewById<Toolbar>(R.id.toolbar)
        (0 until errorToolbar.childCount).map(errorToolbar::getChildAt).single { it is ImageButton }.performClick()
        waitUntil { left.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).resultCode)
    }

    @Test
    fun aMovementQueryIsTheMovementOfThatNameAndAnyOtherIsRejected() {
        fun challenges(query: String) = ScreenPresenter.toLivenessChallenges(
            ChallengeRequest(ChallengeRequest.ChallengeData("set", listOf(ChallengeRequest.ChallengeStep.MovementStep(query))))
        ).challenges
        assertEquals(listOf(MovementChallenge(MovementType.TURN_LEFT)), challenges("TURN_LEFT"))
        assertThrows(InvalidChallengeException::class.java) { challenges("nod") }
    }
}
