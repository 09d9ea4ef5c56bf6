/*
 * Shows a single conversation by building a ConversationScreenCoordinator in onCreate and handing
 * it the screen view, a channel-key supplier and callbacks for back, attach-menu and link clicks.
 * Each onStart launches the coordinator's init in lifecycleScope and marks the screen visible;
 * onStop cancels that job and clears the mark. Picked attachments come back through
 * onActivityResult and are passed on as SharedFile uploads. The coordinator is lateinit, so
 * onCreate must run before anything uses it.
 */
package app.http.inspector.core.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.crypto.StringLookup
import app.device2.ActivityHooks
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import chat.messaging.android.internal.util.ActivityHelper
import support.messaging.android.shared.ActivityIntentProvider
import support.messaging.android.shared.UriClickListener
import support.messaging.android.shared.VisibleScreenTracker
import chat.messaging.android.internal.conversationscreen.attachment.AttachmentPicker
import chat.ui.core.common.model.SharedFile
import chat.core.ChannelKey
import sdk.android.messaging.LinkType
import sdk.android.messaging.MessagingScreen
import chat.ui.android.R
import sdk.logging.Logger as Logger2

/**
 * Hosts the conversation screen. The screen's work is delegated to a [ConversationScreenCoordinator]
 * created in [onCreate].
 */
internal class ConversationActivity : AppCompatActivity(), MessagingScreen {

    private companion object {
        private val LOG_TAG = StringLookup.lookupSecureString("28842")
        /**
         * The same code is checked in onActivityResult and onRequestPermissionsResult, so any
         * result arriving with 41 is treated as an attachment flow.
         */
        private const val ATTACHMENT_INTENT_REQUEST_CODE = 41
    }

    /**
     * Built on first read, which happens when onCreate passes it to the coordinator.
     */
    private val attachmentIntents: ActivityIntentProvider by lazy {
        ActivityIntentProvider(this)
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException, which
     * uriHandler catches.
     */
    private lateinit var conversationScreenCoordinator: ConversationScreenCoordinator

    private val onBackButtonClickedHandler: () -> Unit = {
        ActivityHelper.prepareToExit(this)
        finish()
    }

    /**
     * Ids other than camera and gallery fall through the when and do nothing.
     */
    private val onAttachButtonClicked: (Int) -> Unit = { menuItemId ->
        when (menuItemId) {
            R.id.menu_item_camera -> AttachmentPicker.takeCameraImage(this, ATTACHMENT_INTENT_REQUEST_CODE)
            R.id.menu_item_gallery -> AttachmentPicker.getFile(this, ATTACHMENT_INTENT_REQUEST_CODE)
        }
    }

    private val uriHandler = object : UriClickListener {
        override fun onUriClicked(uri: String, source: LinkType) {
            try {
                // The trailing lambda opens the link. Image links open a new screen for this
                // channel with the uri attached. Any other link is sent as an Intent built from a
                // looked-up action and the parsed uri.
                conversationScreenCoordinator.handleUri(uri, source) {
                    if (source == LinkType.IMAGE) {
                        // Taken from this activity's launch intent, so the image screen belongs to
                        // the same conversation.
                        val channelId = IntentQueries.extractQuery(intent)
                        val i = IntentBuilder(this@ConversationActivity, channelId)
                                .withUri(uri)
                                .build()
                        this@ConversationActivity.startActivity(i)
                    } else {
                        startActivity(Intent(StringLookup.lookupSecureString("28817"), Uri.parse(uri)))
                    }
                }
            } catch (e: UninitializedPropertyAccessException) {
                // Both failures are logged with the uri appended and are not rethrown, so a bad
                // link does not crash the screen.
                Logger2.e(StringLookup.lookupSecureString("28820"), StringLookup.lookupSecureString("28824") + uri, e)
            } catch (e: ActivityNotFoundException) {
                Logger2.e(StringLookup.lookupSecureString("28820"), StringLookup.lookupSecureString("28823") + uri, e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHooks.onActivityCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        setContentView(chat.messaging.R.layout.zma_screen_conversation)

        // The key lambda reads the activity's current intent each time it is called, not once at
        // creation.
        conversationScreenCoordinator = ConversationScreenCoordinator(
            { ChannelKey.fromQuery(IntentQueries.extractQuery(intent)) },
            findViewById(chat.messaging.R.id.zma_conversation_screen_conversation),
            onBackButtonClickedHandler,
            onAttachButtonClicked,
            uriHandler,
            attachmentIntents,
            lifecycleScope
        )

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera permission the camera button asked for: once granted, the photo is taken.
        if (requestCode == ATTACHMENT_INTENT_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            AttachmentPicker.takeCameraImage(this, ATTACHMENT_INTENT_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != ATTACHMENT_INTENT_REQUEST_CODE) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val attachment = AttachmentPicker.getAttachmentFilesFromResultIntent(data)
        if (attachment.isNotEmpty()) {
            // Each picked file maps to one SharedFile. For example, two gallery picks give a list
            // of two, and an empty pick skips the upload.
            val hoisted = attachment.map { SharedFile(it.uri, it.name, it.size, it.mimeType) }
            conversationScreenCoordinator.uploadFiles(hoisted)
        }
    }

    override fun onPause() {
        ActivityHooks.onActivityPause(this)
        super.onPause()
    }

    override fun onResume() {
        ActivityHooks.onActivityResume(this)
        super.onResume()
    }

    /**
     * Holds the init job of the current start only. It is null until the first onStart.
     */
    private var uiStateJob : Job? = null

    override fun onStart() {
        super.onStart()

        uiStateJob = lifecycleScope.launch {
            // The callback logs an error and finishes the activity when the coordinator reports it
            // cannot continue.
            conversationScreenCoordinator.init(this@ConversationActivity) {
                Logger2.e(StringLookup.lookupSecureString("28800"), StringLookup.lookupSecureString("28801"))
                finish()
            }
        }
        VisibleScreenTracker.setAsVisibleMessagingScreen(this)
    }

    override fun onStop() {
        super.onStop()

        // A safe call, so a stop with no job does nothing. The next onStart launches a fresh init.
        uiStateJob?.cancel()
        VisibleScreenTracker.clearAsVisibleMessagingScreen(this)
    }

    /** Each screen (a recreated one too) has its own coordinator and store, so a destroyed one closes its store. */
    override fun onDestroy() {
        super.onDestroy()
        conversationScreenCoordinator.close()
    }
}
