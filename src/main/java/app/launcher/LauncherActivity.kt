package app.launcher

import android.os.Bundle
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.config.TriggeredMessageSentEvent
import app.events.EventSubscriber
import cards.sync.enums.inappmessage.InAppMessageType
import cards.sync.models.inappmessage.InAppMessage
import android.util.Base64
import app.http.inspector.core.util.ImageViewerIntentBuilder
import chat.conversation.client.effect.rest.RestClientFactory
import chat.core.ChannelKey
import sdk.logging.Logger
import sdk.messaging.android.FailureCallback
import sdk.messaging.android.LegacyMessaging
import sdk.messaging.android.RequestFailure
import sdk.messaging.android.SuccessCallback
import support.android.internal.SettingsResponse
import support.android.internal.SettingsResponseJsonAdapter
import cards.sync.AppConfig
import cards.sync.model.properties.EventProperties
import com.app.sdk.flow.base.R

/** The host app's launcher: one button for each part that a user opens. */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
        showInAppMessages()
        findViewById<android.view.View>(R.id.launcher_chat).setOnClickListener {
            onPartButton(getString(R.string.launcher_chat))
            openChat()
        }
    }

    /**
     * Each part button's click goes through here first: the press is logged as the engagement SDK's
     * custom event [PART_BUTTON_EVENT], with the part's name.
     */
    fun onPartButton(part: String) {
        AppConfig.getInstance(this).logCustomEvent(PART_BUTTON_EVENT, EventProperties(mapOf(PART to part)))
    }

    /**
     * Shows over the launcher each in-app message that the engagement SDK hands the app while this screen
     * lives (a trigger on the server answered an event); a tap closes it. Control messages are not shown.
     */
    private fun showInAppMessages() {
        val messenger = AppConfig.getInstance(this).externalIEventMessenger
        val subscriber = EventSubscriber<TriggeredMessageSentEvent> { sent ->
            val message = sent.inAppMessage as? InAppMessage
            if (message != null && message.getMessageType() != InAppMessageType.CONTROL) runOnUiThread { showInAppMessage(message) }
        }
        messenger.subscribe(subscriber, TriggeredMessageSentEvent::class.java)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) messenger.unregister(subscriber, TriggeredMessageSentEvent::class.java)
        })
    }

    private fun showInAppMessage(message: InAppMessage) {
        val content = findViewById<ViewGroup>(android.R.id.content)
        content.findViewById<View>(R.id.in_app_message)?.let { content.removeView(it) }
        val view = TextView(this).apply {
            id = R.id.in_app_message
            text = listOf(message.header, message.message).filter { it.isNotEmpty() }.joinToString("\n")
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F))
            setPadding(48, 48, 48, 48)
            setOnClickListener { content.removeView(it) }
        }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * The chat: initialises the chat SDK with the channel key of the local address's chat server and opens its
     * conversation screen, through the SDK's own intent builder.
     */
    private fun openChat() {
        val channelKey = chatChannelKey(getString(R.string.local_server))
        @Suppress("DEPRECATION")
        LegacyMessaging.initialize(
            this,
            channelKey,
            object : SuccessCallback<LegacyMessaging> {
                override fun onSuccess(value: LegacyMessaging) =
                    startActivity(ImageViewerIntentBuilder(this@LauncherActivity, ChannelKey(channelKey)).build())
            },
            object : FailureCallback<RequestFailure?> {
                override fun onFailure(e: RequestFailure?) = Logger.w(CHAT_LOG_TAG, "the chat could not start: $e")
            },
        )
    }

    companion object {
        /** The chat server's channel settings under the local address (stubs/server/ChatServer). */
        const val CHAT_SETTINGS_PATH = "chat/settings/?channel=android"
        private const val CHAT_LOG_TAG = "Launcher"

        /** A channel key as the chat SDK reads one: Base64 of the JSON that names the channel's settings URL. */
        fun chatChannelKey(address: String): String {
            val json = SettingsResponseJsonAdapter(RestClientFactory.buildMoshi()).toJson(SettingsResponse(address + CHAT_SETTINGS_PATH))
            return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        }

        const val PART_BUTTON_EVENT = "part_button_pressed"
        const val PART = "part"
    }
}
