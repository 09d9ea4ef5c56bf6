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
import cards.sync.AppConfig
import cards.sync.model.properties.EventProperties
import com.app.sdk.flow.base.R

/** The host app's launcher: one button for each part that a user opens. */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
        showInAppMessages()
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

    companion object {
        const val PART_BUTTON_EVENT = "part_button_pressed"
        const val PART = "part"
    }
}
