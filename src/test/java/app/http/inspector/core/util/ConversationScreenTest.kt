package app.http.inspector.core.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.launcher.AppStart
import app.launcher.LauncherActivity
import chat.core.ConversationSession
import chat.messaging.R
import com.client.messaging.effect.data.model.FormField
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sdk.conversation.core.model.ContentType
import sdk.conversation.core.model.MessageStatus
import sdk.messaging.android.internal.LegacyMessagingImpl
import server.ChatServer
import server.LocalServers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    private lateinit var server: MockWebServer

    @Before
    fun startServer() {
        ConversationSession.invalidate()
        val app = RuntimeEnvironment.getApplication()
        server = LocalServers.start(Uri.parse(app.getString(com.app.sdk.flow.base.R.string.local_server)).port)
    }

    @After
    fun stopServer() {
        if (::screenController.isInitialized) screenController.pause().stop().destroy()
        ConversationSession.invalidate()
        server.shutdown()
    }

    /** Idles the main looper (its clock too, so the list lays out) until [condition] holds (10 s at most). */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun texts(screen: ConversationActivity) = mutableListOf<String>().also { AppStart.collectText(screen.window.decorView, it) }

    private lateinit var screenController: ActivityController<ConversationActivity>

    /** The launcher's Chat button: the conversation screen, open on the server's conversation. */
    private fun openChat(): Pair<ConversationActivity, String> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(com.app.sdk.flow.base.R.id.launcher_chat).performClick()
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        screenController = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val connection = ConversationSession.instance.connection as LegacyMessagingImpl
        idleUntil { connection.messagingStore.conversation != null }
        return screenController.get() to connection.messagingStore.conversation!!.id
    }

    private fun send(screen: ConversationActivity, text: String) {
        screen.findViewById<EditText>(R.id.zuia_composer_input).setText(text)
        screen.findViewById<View>(R.id.zuia_send_button).performClick()
    }

    @Test
    fun chatFromTheLauncherSendsATypedMessageAndShowsTheServersAnswer() {
        val (screen, conversationId) = openChat()

        send(screen, "   ")
        send(screen, "hello there")
        idleUntil { "hello there" in texts(screen) && ChatServer.messages(conversationId).isNotEmpty() }
        assertEquals(listOf("hello there"), ChatServer.messages(conversationId).map { it.text })
        idleUntil { screen.getString(R.string.zma_message_label_sent_just_now) in texts(screen) }

        ChatServer.reply(conversationId, "how can we help?")
        idleUntil { "how can we help?" in texts(screen) }
        assertTrue("Support" in texts(screen))
    }

    @Test
    fun aFailedSendShowsTheRetryLabelAndTappingItSendsTheMessage() {
        val (screen, conversationId) = openChat()
        val refuse = LocalServers.Part { request ->
            if (request.method == "POST" && request.path.orEmpty().endsWith("/messages")) MockResponse().setResponseCode(503) else null
        }
        LocalServers.parts.add(0, refuse)
        try {
            send(screen, "are you there?")
            idleUntil { screen.getString(R.string.zma_message_label_tap_to_retry) in texts(screen) }
            assertEquals(emptyList<String?>(), ChatServer.messages(conversationId).map { it.text })
        } finally {
            LocalServers.parts.remove(refuse)
        }
        var receipt = findText(screen.window.decorView, screen.getString(R.string.zma_message_label_tap_to_retry))!!
        while (!receipt.hasOnClickListeners()) receipt = receipt.parent as View
        receipt.performClick()
        idleUntil { ChatServer.messages(conversationId).isNotEmpty() }
        assertEquals(listOf("are you there?"), ChatServer.messages(conversationId).map { it.text })
        idleUntil { screen.getString(R.string.zma_message_label_sent_just_now) in texts(screen) }
    }

    @Test
    fun aFormFromTheServerShowsItsRequiredFieldsErrorAndSubmitsItsResponse() {
        val (screen, conversationId) = openChat()
        ChatServer.ask(conversationId, listOf(FormField("f1", "name", "Name", "text", null, "Your name", "", 1, 64, null, null, null, null)))
        idleUntil { screen.findViewById<View>(R.id.zuia_submit_button) != null }

        screen.findViewById<View>(R.id.zuia_submit_button).performClick()
        idleUntil { screen.getString(R.string.zuia_form_field_required_label) in texts(screen) }
        assertEquals(1, ChatServer.messages(conversationId).size)

        screen.findViewById<EditText>(R.id.zuia_field_input).setText("Ada")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.zuia_submit_button).performClick()
        idleUntil { ChatServer.messages(conversationId).size == 2 }
        val response = ChatServer.messages(conversationId).last()
        assertEquals(ContentType.FORM_RESPONSE.value, response.type)
        assertEquals(listOf("Ada"), response.fields?.map { it.text })
    }

    @Test
    fun theConversationStaysAcrossTheScreensRecreationAndASecondOpenFromTheLauncher() {
        val (screen, conversationId) = openChat()
        send(screen, "first")
        idleUntil { ChatServer.messages(conversationId).isNotEmpty() }

        val recreated = screenController.recreate().get()
        idleUntil { "first" in texts(recreated) }
        screenController.pause().stop().destroy()

        val (again, againId) = openChat()
        assertEquals(conversationId, againId)
        idleUntil { "first" in texts(again) }
    }

    @Test
    fun afterTheSessionIsInvalidatedItsRealtimeClientNeitherReconnectsNorDeliversToTheScreen() {
        val (screen, conversationId) = openChat()
        ChatServer.reply(conversationId, "connected")
        idleUntil { "connected" in texts(screen) }

        ConversationSession.invalidate()
        val port = server.port
        server.shutdown()
        server = LocalServers.start(port)
        val retried = System.currentTimeMillis() + 4_000 // the server's retry interval is 2 s
        idleUntil { System.currentTimeMillis() > retried }
        ChatServer.reply(conversationId, "too late")
        val delivered = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > delivered }
        assertTrue("too late" !in texts(screen))
    }

    @Test
    fun aFileFromTheGalleryIsUploadedAndShowsOnce() {
        val app = RuntimeEnvironment.getApplication()
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(app.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "files"; name = "Files" } })
        val (screen, conversationId) = openChat()
        screen.findViewById<View>(R.id.zuia_attach_button).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.menu_item_gallery).performClick()
        val file = java.io.File.createTempFile("notes", ".txt").apply { writeBytes(ByteArray(888)) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        idleUntil { ChatServer.messages(conversationId).isNotEmpty() }
        val connection = ConversationSession.instance.connection as LegacyMessagingImpl
        idleUntil { connection.messagingStore.conversation!!.messages.all { it.status == MessageStatus.SENT } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, connection.messagingStore.conversation!!.messages.size)
        assertEquals(1, texts(screen).count { file.name in it })
    }

    @Test
    fun aPhotoFromTheCameraIsUploaded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val (screen, conversationId) = openChat()
        screen.findViewById<View>(R.id.zuia_attach_button).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.menu_item_camera).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        app.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(ByteArray(777)) }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent())

        idleUntil { ChatServer.messages(conversationId).isNotEmpty() }
    }

    private fun findText(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
