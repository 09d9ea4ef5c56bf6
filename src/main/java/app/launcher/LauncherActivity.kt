package app.launcher

import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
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
