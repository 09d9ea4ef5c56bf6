package sdk.messaging.android

import chat.core.ConversationSession
import core.domain.errors.ChatEvent
import core.domain.errors.ConversationListener
import core.domain.errors.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import priravan.l129abc14.u7f4c2886.effect.Action2
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import server.ChatServer
import server.LocalServers
import server.awaitOffMain
import server.waitUntil
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LegacyMessagingTest {
    @After
    fun invalidate() = ConversationSession.invalidate()

    private fun initialize(channelKey: String): Pair<List<LegacyMessaging>, List<RequestFailure?>> {
        val initialised = mutableListOf<LegacyMessaging>()
        val failures = mutableListOf<RequestFailure?>()
        @Suppress("DEPRECATION")
        LegacyMessaging.initialize(
            RuntimeEnvironment.getApplication(),
            channelKey,
            object : SuccessCallback<LegacyMessaging> {
                override fun onSuccess(value: LegacyMessaging) {
                    initialised += value
                }
            },
            FailureCallback { failures += it },
        )
        waitUntil { initialised.isNotEmpty() || failures.isNotEmpty() }
        return initialised to failures
    }

    @Test
    fun theServersChannelKeyInitialisesTheChatAndASentMessageComesBack() {
        val server = LocalServers.start(0)
        try {
            val (initialised, failures) = initialize(ChatServer.channelKey(server.url("/").toString()))
            assertEquals(emptyList<RequestFailure?>(), failures)
            assertEquals(0, initialised.single().getUnreadMessageCount())

            val events = CopyOnWriteArrayList<ChatEvent>()
            ConversationSession.instance.dispatcher.addEventListener(object : ConversationListener {
                override fun onEvent(conversationKitEvent: ChatEvent) {
                    events += conversationKitEvent
                }
            })
            val kit = ConversationSession.instance.kit
            val conversation = (awaitOffMain { kit.dispatch<Conversation>(Action2.OpenConversation("")) } as Result.Success).value
            val message = Message.create(MessageContent.TextContent2("hello"))
            val sent = awaitOffMain { kit.dispatch<Message>(Action2.SendMessage(conversation.id, message)) }

            assertEquals(MessageStatus.SENT, (sent as Result.Success).value.status)
            assertEquals(listOf("hello"), ChatServer.messages(conversation.id).map { it.text })
            waitUntil {
                events.any { it is ChatEvent.MessageSent && it.message.localId == message.localId && it.message.status == MessageStatus.SENT }
            }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aChannelKeyThatNamesNoSettingsUrlFailsTheInitialisation() {
        assertEquals(listOf(RequestFailure.SecondFailureKind), initialize("not a key").second)
    }
}
