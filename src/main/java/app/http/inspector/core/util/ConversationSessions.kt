package app.http.inspector.core.util

import android.content.Context
import chat.core.ChannelKey
import chat.core.ConversationSession
import kotlinx.coroutines.suspendCancellableCoroutine
import sdk.messaging.android.FailureCallback
import sdk.messaging.android.SuccessCallback
import kotlin.coroutines.resume

/**
 * The chat SDK's session a chat screen runs on: the one the app initialised, else one initialised with the screen's
 * channel key; null if the key initialises none.
 */
internal suspend fun obtainSession(context: Context, channelKey: ChannelKey): ConversationSession? =
    runCatching { ConversationSession.instance }.getOrNull() ?: suspendCancellableCoroutine { continuation ->
        ConversationSession.initialize(
            context,
            ChannelKey.toQuery(channelKey),
            object : SuccessCallback<ConversationSession> {
                override fun onSuccess(value: ConversationSession) = continuation.resume(value)
            },
            object : FailureCallback<Throwable> {
                override fun onFailure(e: Throwable) = continuation.resume(null)
            },
        )
    }
