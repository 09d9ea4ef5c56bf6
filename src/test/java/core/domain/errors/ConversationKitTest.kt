package core.domain.errors

import app.crypto.StringDecoder
import chat.conversation.client.effect.rest.RestClientFactory
import com.client.messaging.effect.data.model.ClientRequest
import com.client.messaging.effect.data.model.IdentityRequest
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import priravan.l129abc14.u7f4c2886.effect.Action2
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import sdk.conversation.core.model.ParticipantRole
import sdk.conversation.core.model.User
import server.ChatServer
import server.LocalServers
import server.awaitOffMain
import server.waitUntil
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** The conversation kit against the chat server: sending, the realtime connection and a JWT user's login. */
@RunWith(RobolectricTestRunner::class)
class ConversationKitTest {
    /** On a port of its own (not 0), so that the server can be started on it again once stopped. */
    private var server: MockWebServer = LocalServers.start(ServerSocket(0).use { it.localPort })
    private val events = CopyOnWriteArrayList<ChatEvent>()
    private val kits = CopyOnWriteArrayList<ConversationData>()

    @After
    fun stop() {
        kits.forEach { it.close() }
        server.shutdown()
    }

    /** A kit set up from the server's config for its channel, with the listener that keeps its events. */
    private fun kit(): ConversationData {
        val settings = ConversationKitSettings(ChatServer.CHANNEL, server.url("/chat").toString())
        val kit = (awaitOffMain { ConversationKitClient.from(RuntimeEnvironment.getApplication()).create(settings) } as Result.Success).value
        kit.addEventListener(object : ConversationListener {
            override fun onEvent(conversationKitEvent: ChatEvent) {
                events += conversationKitEvent
            }
        })
        return kit.also { kits += it }
    }

    private fun ConversationData.open(): Conversation =
        (awaitOffMain { dispatch<Conversation>(Action2.OpenConversation("")) } as Result.Success).value

    @Test
    fun aFailedSendIsMarkedFailedAndItsRetrySucceeds() {
        val kit = kit()
        awaitOffMain { kit.dispatch<User>(Action2.Start) }
        val conversation = kit.open()
        val message = Message.create(MessageContent.TextContent2("are you there?"))
        val port = server.port
        server.shutdown()

        val failed = awaitOffMain { kit.dispatch<Message>(Action2.SendMessage(conversation.id, message)) }
        assertTrue(failed is Result.Failure)
        waitUntil {
            events.any { event ->
                event is ChatEvent.ConversationUpdated &&
                    event.conversation.messages.singleOrNull { it.localId == message.localId }?.status == MessageStatus.FAILED
            }
        }

        server = LocalServers.start(port)
        val retried = awaitOffMain { kit.dispatch<Message>(Action2.SendMessage(conversation.id, message)) }
        assertEquals(MessageStatus.SENT, (retried as Result.Success).value.status)
        assertEquals(listOf("are you there?"), ChatServer.messages(conversation.id).map { it.text })
    }

    @Test
    fun aMessageTheServerPushesUpdatesTheConversation() {
        val kit = kit()
        awaitOffMain { kit.dispatch<User>(Action2.Start) }
        val conversation = kit.open()
        waitUntil { events.any { it is ChatEvent.ConnectionStatusChanged && it.connectionStatus == ConnectionState.CONNECTED } }

        val reply = ChatServer.reply(conversation.id, "How can we help?")

        waitUntil {
            events.any { event ->
                event is ChatEvent.ConversationUpdated && event.conversation.id == conversation.id &&
                    event.conversation.messages.any { it.id == reply.id && it.author.type == ParticipantRole.BUSINESS }
            }
        }
    }

    @Test
    fun aNewConversationCarriesTheClientIdTheUserWasCreatedWith() {
        val kit = kit()
        val sent = CopyOnWriteArrayList<Pair<RecordedRequest, String>>()
        val answering = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answering.dispatch(request.also { sent += it to it.body.clone().readUtf8() })
        }
        awaitOffMain { kit.dispatch<User>(Action2.Start) }
        kit.open()

        val moshi = RestClientFactory.buildMoshi()
        val created = sent.single { it.first.path!!.endsWith("/appusers") }.second
        val (opened, openedBody) = sent.single { it.first.path!!.endsWith("/conversations") }
        val clientId = moshi.adapter(IdentityRequest::class.java).fromJson(created)!!.client.id
        assertEquals(clientId, moshi.adapter(ClientRequest::class.java).fromJson(openedBody)!!.client.id)
        assertEquals(clientId, opened.getHeader(StringDecoder.lookupSecureString("26215")))
    }

    @Test
    fun aJwtUserLogsInAndCallsWithItsToken() {
        val kit = kit()
        val claims = """{"${StringDecoder.lookupSecureString("25743")}":"user-7"}"""
        val jwt = """{"alg":"HS256"}""".encodeUtf8().base64Url() + "." + claims.encodeUtf8().base64Url() + ".c2ln"

        val user = (awaitOffMain { kit.dispatch<User>(Action2.SetJwt(jwt)) } as Result.Success).value
        kit.open()

        assertEquals("user-7", user.externalId)
        val header = StringDecoder.lookupSecureString("27169") + jwt
        val requests = List(server.requestCount) { server.takeRequest() }
        assertEquals(listOf(header, header), requests.filter { "appusers" in it.path!! }.map { it.getHeader("Authorization") })
    }
}
