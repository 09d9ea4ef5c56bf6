package chat.core

import android.content.Context
import core.domain.errors.ConversationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.android.messaging.MessagingConnection
import sdk.android.messaging.MessagingFactory
import sdk.messaging.android.FailureCallback
import sdk.messaging.android.SuccessCallback
import support.android.SdkResult
import support.android.events.internal.EventDispatcher
import support.android.internal.KitException
import support.android.internal.SdkFactory

/** The SDK once initialised with a channel key: its messaging connection, its conversation kit and its events. */
class ConversationSession(
    val connection: MessagingConnection,
    private val scope: CoroutineScope,
    val dispatcher: EventDispatcher,
    private val _kit: ConversationData,
) {
    val kit: ConversationData get() = _kit

    companion object {
        private var current: ConversationSession? = null
        private var currentKey: String? = null

        /** The initialised session. */
        val instance: ConversationSession get() = current ?: throw KitException.NotInitializedError

        /**
         * Builds a session for [channelKey] (or takes the one already initialised with it) and hands it to
         * [successCallback] on the main thread, or the error to [failureCallback].
         */
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<ConversationSession>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: MessagingFactory? = null,
        ) {
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            scope.launch {
                val result = current?.takeIf { currentKey == channelKey }?.let { SdkResult.Success(it) }
                    ?: SdkFactory.create(context.applicationContext, ChannelKey(channelKey), messagingFactory, scope)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is SdkResult.Success -> successCallback.onSuccess(
                            current?.takeIf { currentKey == channelKey && it !== result.value }
                                ?.also { result.value.scope.cancel(); result.value.kit.close() }
                                ?: result.value.also { if (current !== it) invalidate(); current = it; currentKey = channelKey }
                        )
                        is SdkResult.Failure -> failureCallback.onFailure(result.error)
                    }
                }
            }
        }

        /** Ends the initialised session: its kit (realtime connection and work) and its own coroutines. */
        fun invalidate() {
            current?.run { scope.cancel(); kit.close() }
            current = null
            currentKey = null
        }
    }
}
