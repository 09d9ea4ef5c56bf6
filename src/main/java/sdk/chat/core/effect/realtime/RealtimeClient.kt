package sdk.chat.core.effect.realtime

import chat.conversation.client.effect.rest.RestClientFactory
import core.domain.errors.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ActionDispatcher
import sdk.conversation.core.model.Participant
import sdk.conversation.core.model.RealtimeSettings
import sdk.conversation.core.model.buildMessage
import sdk.conversation.core.model.toConversation

/**
 * The realtime connection of a user, on a web socket: each event the server pushes becomes an action for the
 * dispatcher (a message, a participant's activity), and the connection's state changes do too. A lost connection
 * is tried again after the settings' retry interval, up to their number of attempts.
 */
class RealtimeClient(
    private val api: OkHttpClient,
    private val settings: RealtimeSettings,
    private val participant: Participant,
    private val dispatcher: ActionDispatcher,
    private val scope: CoroutineScope,
) : RealtimeConnection {
    private val events = RestClientFactory.buildMoshi().adapter(ActivityEvent::class.java)
    private var socket: WebSocket? = null
    private var attempts = 0
    private var closed = false

    override fun connect() {
        closed = false
        val request = Request.Builder()
            .url("${settings.baseUrl}?appId=${settings.appId}&userId=${settings.userId}")
            .build()
        socket = api.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                attempts = 0
                dispatch(Action2.ConnectionStatusChanged(ConnectionState.CONNECTED))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = runCatching { events.fromJson(text) }.getOrNull() ?: return
                event.message?.let { dispatch(Action2.MessageReceived(it.buildMessage(), event.conversation.id)) }
                event.activity?.let { activity ->
                    val participant = activity.toConversation(event.conversation.id, event.conversation.appMakerLastRead)
                    participant.activityData?.let { dispatch(Action2.ActivityReceived(it, event.conversation.id)) }
                        ?: dispatch(Action2.ActivityEvent(participant))
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost()

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost()
        })
    }

    override fun disconnect() {
        closed = true
        socket?.close(1000, null)
        socket = null
    }

    private fun lost() {
        dispatch(Action2.ConnectionStatusChanged(ConnectionState.DISCONNECTED))
        if (closed || ++attempts > settings.maxConnectionAttempts) return
        scope.launch {
            delay(settings.timeUnit.toMillis(settings.retryInterval))
            if (!closed) connect()
        }
    }

    private fun dispatch(action: Action2) {
        scope.launch { dispatcher.dispatch<Any?>(action) }
    }
}
