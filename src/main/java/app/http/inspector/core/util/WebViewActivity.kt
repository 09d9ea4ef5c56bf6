/*
 * Hosts a full-screen image viewer: onCreate builds the view and a coordinator from the launching
 * Intent's credentials and URI, and onStart launches the coordinator's init in the lifecycle
 * scope. That job is cancelled in onStop, so each start and stop cycle runs init again; a failure
 * inside init logs and closes the screen. While started, the activity also registers itself as the
 * visible messaging screen.
 */
package app.http.inspector.core.util

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.crypto.StringLookup
import app.device2.ActivityHooks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import chat.messaging.R
import support.messaging.android.shared.VisibleScreenTracker
import chat.core.ChannelKey
import sdk.android.messaging.MessagingScreen
import priravan.ui.u7f4c2886.k4b6c881c.empty.ImageViewerView
import sdk.logging.Logger as Logger2

internal class WebViewActivity : AppCompatActivity(), MessagingScreen {

    companion object {
        private val LOG_TAG = StringLookup.lookupSecureString("29216")
    }

    /**
     * Set on each onStart and null until the first start, hence the safe call in onStop.
     */
    private var uiStateJob : Job? = null
    private lateinit var imageViewerScreenCoordinator: ImageViewerScreenCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lifecycle callback hook
        ActivityHooks.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState)

        val screenView = ImageViewerView(this)
        screenView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        screenView.background = this.getDrawable(R.color.zuia_color_black)

        imageViewerScreenCoordinator = ImageViewerScreenCoordinator(
                context = this,
                channelKeyProvider = { ChannelKey.fromQuery(readCredentials(intent)) },
                uri = readUri(intent),
                backgroundColour = ContextCompat.getColor(this, R.color.zuia_color_black_38p),
                onNavigateBack = { onBackPressed() },
                screenView = screenView,
                scope = lifecycleScope
        )

        setContentView(screenView)
    }

    override fun onPause() {
        // Lifecycle callback hook
        ActivityHooks.onPause(this);
        super.onPause()
    }

    override fun onResume() {
        // Lifecycle callback hook
        ActivityHooks.onResume(this);
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        uiStateJob = this@WebViewActivity.lifecycleScope.launch {
            imageViewerScreenCoordinator.init(
                    exceptionHandler = {
                        Logger2.e(
                                StringLookup.lookupSecureString("29167"),
                                StringLookup.lookupSecureString("29168")
                        )
                        finish()
                    }
            )
        }
        // Cleared again in onStop, so the screen counts as visible only between start and stop.
        VisibleScreenTracker.setAsVisibleMessagingScreen(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops the coordinator's init work while the activity is stopped.
        uiStateJob?.cancel()
        VisibleScreenTracker.clearAsVisibleMessagingScreen(this)
    }
}
