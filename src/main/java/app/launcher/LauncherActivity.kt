package app.launcher

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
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
import com.app.sdk.flow.base.analytics.AnalyticsEventListener
import com.app.sdk.flow.base.analytics.MappedEvent
import com.app.sdk.flow.base.screen.CaptureResult
import com.app.sdk.flow.base.screen.FlowResultContract
import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.steps.document.DocumentFlow
import com.app.sdk.flow.base.screen.steps.document2.DocumentCaptureFlow
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import com.app.sdk.flow.base.screen.steps.liveness.LivenessFlow
import com.app.sdk.flow.base.screen.steps.selfie.SelfieFlow
import cynotix.nfde45359.core.ConfigResult
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.component.CaptureComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ProviderUpdateScreen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction

/** The host app's launcher: one button for each part that a user opens. */
class LauncherActivity : AppCompatActivity() {
    /** The identity verification flow, started through its result contract; what it hands back is shown here. */
    private val identityVerification = registerForActivityResult(FlowResultContract, ::showIdentityResult)

    /** The classic flow's screen, started for its result; its result code and exit code are shown here. */
    private val identityClassicFlow = registerForActivityResult(StartActivityForResult(), ::showClassicFlowResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
        showInAppMessages()
        findViewById<android.view.View>(R.id.launcher_chat).setOnClickListener {
            onPartButton(getString(R.string.launcher_chat))
            openChat()
        }
        findViewById<android.view.View>(R.id.launcher_identity).setOnClickListener {
            onPartButton(getString(R.string.launcher_identity))
            identityVerification.launch(
                MultiFlowConfig(identityToken(getString(R.string.local_server)), identityFlows()).apply { analyticsEventListener = IdentityEventLog },
            )
        }
        findViewById<android.view.View>(R.id.launcher_identity_workflow).setOnClickListener {
            onPartButton(getString(R.string.launcher_identity_workflow))
            identityVerification.launch(ConfigResult(identityToken(getString(R.string.local_server)), IDENTITY_WORKFLOW_RUN))
        }
        findViewById<android.view.View>(R.id.launcher_identity_classic).setOnClickListener {
            onPartButton(getString(R.string.launcher_identity_classic))
            startClassicFlow()
        }
        findViewById<android.view.View>(R.id.launcher_identity_document_capture_view).setOnClickListener {
            onPartButton(getString(R.string.launcher_identity_document_capture_view))
            startActivity(Intent(this, DocumentCaptureViewActivity::class.java))
        }
    }

    /** The flows the identity part builds, in the order the flow runs them. */
    private fun identityFlows(): List<CaptureFlow> = listOf(
        DocumentFlow.Builder().build(),
        LivenessFlow.LivenessFlowBuilder().build(),
        DocumentCaptureFlow(),
        SelfieFlow,
    )

    /** The host's part of the identity flow's analytics: it logs each public event the flow reports. */
    private object IdentityEventLog : AnalyticsEventListener {
        override fun onEvent(event: MappedEvent) {
            Log.i(IDENTITY_LOG_TAG, "identity event ${event.event}: ${event.properties}")
        }
    }

    private fun showIdentityResult(result: CaptureResult) {
        val steps = result.result.joinToString { step ->
            when (step) {
                is CaptureFlow.FlowResult.MediaIdResult -> step.mediaIds.joinToString()
                is CaptureFlow.FlowResult.UploadedResult -> step.mediaIds.joinToString()
                is CaptureFlow.FlowResult.FailureResult -> step.reason.toString()
                is CaptureFlow.FlowResult.FailedResult -> step.reason.toString()
                else -> step.javaClass.simpleName
            }
        }
        findViewById<TextView>(R.id.launcher_identity_result).text =
            getString(if (result.isSuccess) R.string.launcher_identity_done else R.string.launcher_identity_not_done, steps)
    }

    /**
     * The classic flow. The SDK's graph is initialised as FlowActivity does, for a config whose steps are the
     * welcome, a document, the face video, the proof of address and the final screen (the consent screen follows the
     * welcome where the API's configuration asks for it); then its screen starts.
     */
    private fun startClassicFlow() {
        val token = identityToken(getString(R.string.local_server))
        val steps = arrayOf(
            FlowAction.WELCOME, FlowAction.CAPTURE_DOCUMENT, FlowAction.CAPTURE_LIVENESS, FlowAction.PROOF_OF_ADDRESS, FlowAction.FINAL,
        ).map(::CaptureStep)
        val config = SdkConfig.builder(this).withSdkToken(token).withCustomFlow(steps.toTypedArray()).build()
        CaptureComponent.getInstance().init(applicationContext, config, MultiFlowConfig(token, emptyList()))
        identityClassicFlow.launch(Intent(this, ProviderUpdateScreen::class.java))
    }

    private fun showClassicFlowResult(result: ActivityResult) {
        val exit = result.data?.run { getSerializableExtra(ProviderUpdateScreen.KEY_EXIT_CODE) ?: getStringExtra(ProviderUpdateScreen.KEY_ERROR) }
        findViewById<TextView>(R.id.launcher_identity_result).text = getString(
            if (result.resultCode == RESULT_OK) R.string.launcher_identity_done else R.string.launcher_identity_not_done,
            "${result.resultCode} ${exit ?: ""}".trim(),
        )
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
        const val IDENTITY_LOG_TAG = "Launcher"

        /** A channel key as the chat SDK reads one: Base64 of the JSON that names the channel's settings URL. */
        fun chatChannelKey(address: String): String {
            val json = SettingsResponseJsonAdapter(RestClientFactory.buildMoshi()).toJson(SettingsResponse(address + CHAT_SETTINGS_PATH))
            return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        }

        /**
         * An SDK token for an applicant of the identity API at [address], as a host's backend hands one out: its
         * session (applicant, API address) as the token's payload.
         */
        fun identityToken(address: String, applicantId: String = IDENTITY_APPLICANT): String {
            val session = "{\"uuid\":\"$applicantId\",\"urls\":{\"baseUrl\":\"$address\"},\"payload\":{\"applicantId\":\"$applicantId\"}}"
            val encode = { text: String -> Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
            return encode("{}") + "." + encode(session) + "." + encode("unsigned")
        }

        const val IDENTITY_APPLICANT = "launcher-applicant"

        /** The workflow run the host's backend made for the launcher's applicant (the identity API replacement holds it). */
        const val IDENTITY_WORKFLOW_RUN = "launcher-workflow-run"

        const val PART_BUTTON_EVENT = "part_button_pressed"
        const val PART = "part"
    }
}
