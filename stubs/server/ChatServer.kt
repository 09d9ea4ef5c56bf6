/*
 * Stand-in: the chat server can't be had. This replacement answers the channel's settings URL and the paths of the
 * chat SDK's REST API (RestApi) under <address>chat/, keeps the users, conversations, messages and files it is sent
 * and answers from them, and pushes each new message of a conversation over its user's realtime web socket, as the
 * event the SDK's realtime client reads. Its JSON is written and read with the SDK's own adapters
 * (RestClientFactory.buildMoshi). A business's answer is posted with [ChatServer.reply].
 */
package server

import app.messaging.core.effect.data.model.ChatMessage
import chat.conversation.client.effect.rest.RestClientFactory
import com.client.messaging.effect.data.model.AppConfig
import com.client.messaging.effect.data.model.AppUser
import com.client.messaging.effect.data.model.AuthorMessage
import com.client.messaging.effect.data.model.ChatSession
import com.client.messaging.effect.data.model.CleanupLevels
import com.client.messaging.effect.data.model.ClientRequest
import com.client.messaging.effect.data.model.ConfigWrapper
import com.client.messaging.effect.data.model.ConnectionConfig
import com.client.messaging.effect.data.model.ConversationDto
import com.client.messaging.effect.data.model.ConversationMessages
import com.client.messaging.effect.data.model.ConversationUnread
import com.client.messaging.effect.data.model.FeatureToggleDto
import com.client.messaging.effect.data.model.FormField
import com.client.messaging.effect.data.model.FormField2
import com.client.messaging.effect.data.model.IdentityRequest
import com.client.messaging.effect.data.model.Message
import com.client.messaging.effect.data.model.MessageBatch
import com.client.messaging.effect.data.model.MessageRef
import com.client.messaging.effect.data.model.PageState
import com.client.messaging.effect.data.model.RealtimeTypingPayload
import com.client.messaging.effect.data.model.StatusRecord
import com.squareup.moshi.JsonDataException
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import sdk.chat.core.effect.realtime.ActivityEvent
import sdk.client.core.settings.model.AndroidInfo
import sdk.client.core.settings.model.Integration
import sdk.client.core.settings.model.KitSettings
import sdk.client.core.settings.model.RetryPolicy
import sdk.client.core.settings.model.SettingsEnvelope
import sdk.client.core.settings.model.ThemeColors
import sdk.conversation.core.model.ContentType
import sdk.conversation.core.model.ConversationType
import sdk.conversation.core.model.FieldType
import sdk.conversation.core.model.ParticipantRole
import support.android.internal.SettingsResponse
import support.android.internal.SettingsResponseJsonAdapter
import java.io.IOException
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import sdk.chat.core.effect.realtime.Conversation as RealtimeConversation

object ChatServer : LocalServers.Part {
    private const val PREFIX = "chat"
    private const val APP_ID = "local-app"

    /** The channel a key names when none is given. */
    const val CHANNEL = "android"

    private val moshi = RestClientFactory.buildMoshi()

    private class Account(val appUser: AppUser, val credentials: MutableSet<String> = CopyOnWriteArraySet())

    /** A conversation the server holds: its user and messages. */
    /** A conversation the server holds: its user and its messages. */
    private class Talk(val id: String, val userId: String, val messages: MutableList<ChatMessage> = CopyOnWriteArrayList())

    private class StoredFile(val type: String, val bytes: ByteArray)

    private val accounts = ConcurrentHashMap<String, Account>()
    private val threads = ConcurrentHashMap<String, Talk>()
    private val files = ConcurrentHashMap<String, StoredFile>()
    private val sockets = ConcurrentHashMap<String, MutableSet<WebSocket>>()

    /**
     * The channel key of [channel] on the server at [address] (`http://host:port/`): Base64 of the settings response
     * that names its settings URL, written by the SDK's own adapter.
     */
    fun channelKey(address: String, channel: String = CHANNEL): String {
        val settings = SettingsResponse("${address.removeSuffix("/")}/$PREFIX/settings/?channel=$channel")
        return Base64.getEncoder().encodeToString(SettingsResponseJsonAdapter(moshi).toJson(settings).toByteArray())
    }

    /** The messages the server holds for a conversation, oldest first. */
    fun messages(conversationId: String): List<ChatMessage> = threads[conversationId]?.messages?.toList().orEmpty()

    /** The business answers in a conversation: the message is kept and pushed to the conversation's user. */
    fun reply(conversationId: String, text: String): ChatMessage = add(
        threads.getValue(conversationId),
        message("business", ParticipantRole.BUSINESS.value, "Support", ContentType.TEXT.value).copy(text = text),
    )

    /** The business asks the conversation's user to fill in a form of [fields]: the message is kept and pushed. */
    fun ask(conversationId: String, fields: List<FormField>): ChatMessage = add(
        threads.getValue(conversationId),
        message("business", ParticipantRole.BUSINESS.value, "Support", ContentType.FORM.value).copy(fields = fields),
    )

    override fun answer(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        val path = url.pathSegments.filter { it.isNotEmpty() }
        if (path.firstOrNull() != PREFIX) return null
        val base = "${request.getHeader("Host")}/$PREFIX"
        val route = path.drop(1)
        val get = request.method == "GET"
        return try {
            when {
                route == listOf("settings") && get -> json(SettingsEnvelope(settings(url.queryParameter("channel") ?: CHANNEL, base)))
                route == listOf("realtime") && get -> connect(url.queryParameter("userId"))
                route.size == 2 && route[0] == "files" && get -> files[route[1]]?.let {
                    MockResponse().setHeader("Content-Type", it.type).setBody(Buffer().write(it.bytes))
                }
                route.size == 4 && route[0] == "v2" && route[1] == "integrations" && route[3] == "config" && get -> json(config(base))
                route.size > 3 && route.take(3) == listOf("v2", "apps", APP_ID) -> app(request, route.drop(3), base)
                else -> null
            } ?: MockResponse().setResponseCode(404)
        } catch (e: JsonDataException) {
            MockResponse().setResponseCode(400)
        } catch (e: IOException) {
            MockResponse().setResponseCode(400)
        }
    }

    private fun app(request: RecordedRequest, route: List<String>, base: String): MockResponse? {
        val post = request.method == "POST"
        return when {
            route == listOf("appusers") && post -> {
                val account = newAccount(read(request), null)
                val token = UUID.randomUUID().toString()
                account.credentials += Credentials.basic(account.appUser.id, token)
                json(session(account, token, base))
            }
            route == listOf("appusers", "login") && post -> {
                val identity = read<IdentityRequest>(request)
                val header = request.getHeader("Authorization") ?: return MockResponse().setResponseCode(401)
                val externalId = identity.userId ?: return MockResponse().setResponseCode(400)
                val account = accounts.values.firstOrNull { it.appUser.userId == externalId } ?: newAccount(identity, externalId)
                account.credentials += header
                json(session(account, null, base))
            }
            route.size == 3 && route[0] == "appusers" && route[2] == "conversations" && post -> {
                val account = accounts[route[1]] ?: return null
                if (request.getHeader("Authorization") !in account.credentials) return MockResponse().setResponseCode(401)
                read<ClientRequest>(request)
                val thread = Talk(UUID.randomUUID().toString(), account.appUser.id).also { threads[it.id] = it }
                json(conversationMessages(thread))
            }
            route.size == 3 && route[0] == "conversations" -> {
                val thread = threads[route[1]] ?: return null
                if (request.getHeader("Authorization") !in accounts[thread.userId]?.credentials.orEmpty()) {
                    return MockResponse().setResponseCode(401)
                }
                when {
                    route[2] == "messages" && request.method == "GET" -> json(conversationMessages(thread))
                    route[2] == "messages" && post -> json(MessageBatch(listOf(add(thread, received(read(request))))))
                    route[2] == "files" && post -> upload(request, thread, base)
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun newAccount(identity: IdentityRequest, externalId: String?) = Account(
        AppUser(UUID.randomUUID().toString(), externalId, identity.givenName, identity.surname, identity.email, null, Instant.now().toString()),
    ).also { accounts[it.appUser.id] = it }

    private fun settings(channel: String, base: String) = KitSettings(
        identifier = channel,
        lightTheme = ThemeColors("#17494D", "#1F73B7", "#0B3B60"),
        darkTheme = ThemeColors("#0B1F21", "#5293C7", "#A6CAE6"),
        showLogo = false,
        nativeMessaging = Integration(channel, "android", true, null, "Chat", "We answer here", null),
        remoteConfig = config(base),
    )

    private fun config(base: String) = ConfigWrapper(
        AppConfig(StatusRecord(APP_ID, "active", "Chat"), AndroidInfo("http://$base"), RetryPolicy(CleanupLevels(15, 60), 2, 5)),
    )

    private fun session(account: Account, token: String?, base: String) = ChatSession(
        settings = RealtimeTypingPayload(ConnectionConfig(true, "ws://$base/realtime", 2, 5, 0), FeatureToggleDto(true)),
        conversations = threads.values.filter { it.userId == account.appUser.id }.map { dto(it, null) },
        conversationsPagination = PageState(false),
        appUser = account.appUser,
        appUsers = mapOf(account.appUser.id to account.appUser),
        sessionToken = token,
    )

    private fun dto(thread: Talk, messages: List<ChatMessage>?) = ConversationDto(
        id = thread.id,
        displayName = null,
        description = null,
        iconUrl = null,
        type = ConversationType.PERSONAL.value,
        isDefault = true,
        appMakers = emptyList(),
        appMakerLastRead = null,
        lastUpdatedAt = thread.messages.lastOrNull()?.received,
        participants = listOf(ConversationUnread(thread.userId, thread.userId, 0, null)),
        messages = messages,
    )

    private fun conversationMessages(thread: Talk): ConversationMessages {
        val user = accounts.getValue(thread.userId).appUser
        val messages = thread.messages.toList()
        return ConversationMessages(dto(thread, messages), messages, false, user, mapOf(user.id to user))
    }

    private fun message(authorId: String, role: String, name: String?, type: String) = ChatMessage(
        id = UUID.randomUUID().toString(), authorId = authorId, role = role, name = name, avatarUrl = null,
        received = System.currentTimeMillis() / 1000.0, type = type, text = null, textFallback = null, altText = null,
        payload = null, metadata = null, mediaUrl = null, mediaType = null, mediaSize = null, coordinates = null,
        location = null, actions = null, items = null, displaySettings = null, blockChatInput = null, fields = null,
        quotedMessageId = null, source = null,
    )

    /** A message a user sent, as the server keeps it. */
    private fun received(sent: AuthorMessage): ChatMessage {
        val message = message(sent.author.userId, sent.message.role, sent.author.displayName, ContentType.TEXT.value)
            .copy(payload = sent.message.payload, metadata = sent.message.metadata, avatarUrl = sent.author.avatarUrl)
        return when (val content = sent.message) {
            is Message.TextMessage -> message.copy(text = content.text)
            is Message.ListMessage -> message.copy(
                type = ContentType.FORM_RESPONSE.value,
                quotedMessageId = content.quotedMessageId,
                fields = content.fields.map { it.toFormField() },
            )
        }
    }

    private fun FormField2.toFormField() = FormField(
        id, name, label,
        when (this) {
            is FormField2.TextFormField -> FieldType.TEXT
            is FormField2.EmailFormField -> FieldType.EMAIL
            is FormField2.SelectFormField -> FieldType.SELECT
        }.value,
        null, null, (this as? FormField2.TextFormField)?.text, null, null, (this as? FormField2.EmailFormField)?.email, null,
        (this as? FormField2.SelectFormField)?.select, null,
    )

    private fun upload(request: RecordedRequest, thread: Talk, base: String): MockResponse {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return MockResponse().setResponseCode(400)
        var author: String? = null
        var file: Pair<String, StoredFile>? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (fileName == null) author = part.body.readUtf8()
                else file = fileName to StoredFile(part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
            }
        }
        val (name, stored) = file ?: return MockResponse().setResponseCode(400)
        val id = UUID.randomUUID().toString().also { files[it] = stored }
        val type = if (stored.type.startsWith("image/")) ContentType.IMAGE else ContentType.FILE
        val message = message(author ?: thread.userId, ParticipantRole.USER.value, null, type.value).copy(
            altText = name, mediaUrl = "http://$base/files/$id", mediaType = stored.type, mediaSize = stored.bytes.size.toLong(),
        )
        return json(MessageRef(add(thread, message).id))
    }

    private fun add(thread: Talk, message: ChatMessage): ChatMessage {
        thread.messages += message
        val event = moshi.adapter(ActivityEvent::class.java)
            .toJson(ActivityEvent("message", RealtimeConversation(thread.id, null), message))
        sockets[thread.userId]?.forEach { it.send(event) }
        return message
    }

    /** The realtime web socket of a user: it is sent each new message of the user's conversations. */
    private fun connect(userId: String?): MockResponse {
        val id = userId?.takeIf { accounts.containsKey(it) } ?: return MockResponse().setResponseCode(403)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets.getOrPut(id) { CopyOnWriteArraySet() } += webSocket
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                sockets[id]?.remove(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets[id]?.remove(webSocket)
            }
        })
    }

    private inline fun <reified T> read(request: RecordedRequest): T =
        moshi.adapter(T::class.java).fromJson(request.body.readUtf8()) ?: throw JsonDataException("no body")

    private inline fun <reified T> json(value: T): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(moshi.adapter(T::class.java).toJson(value))
}
