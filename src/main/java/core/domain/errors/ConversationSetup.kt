package core.domain.errors

import android.content.Context
import chat.conversation.client.effect.rest.RestClientFactory
import chat.conversation.client.effect.rest.RestClientFiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ConversationDispatcher
import priravan.l129abc14.u7f4c2886.effect.EffectMapper
import priravan.l129abc14.u7f4c2886.effect.EffectProcessor
import sdk.chat.core.effect.realtime.RealtimeFactory
import sdk.conversation.core.model.ClientConfig
import java.io.File

/** Builds the kit's engine (dispatcher, processors, REST and realtime clients) and initialises it with the settings. */
class ConversationSetup(private val context: Context) : ConversationData {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val realtimeFactory = RealtimeFactory(scope)
    private val restClientFactory =
        RestClientFactory(emptySet(), RestClientFiles(context), File(context.cacheDir, "conversation-kit"))
    private val dispatcher = ConversationDispatcher(EffectProcessor(EffectMapper(), restClientFactory, realtimeFactory), scope)
        .also { realtimeFactory.actionDispatcher = it }

    override val currentUser get() = dispatcher.currentUser
    override val config get() = dispatcher.config

    suspend fun setup(settings: ConversationKitSettings, config: ClientConfig?): Result<Unit> =
        dispatch(config?.let { Action2.Configure(settings, it) } ?: Action2.Initialize(settings))

    override suspend fun <T> dispatch(action: Action2): Result<T> =
        runCatching { dispatcher.dispatch<T>(action) }.getOrElse { Result.Failure(it) }

    override fun addEventListener(listener: ConversationListener) = dispatcher.addEventListener(listener)

    override fun removeEventListener(listener: ConversationListener) = dispatcher.removeEventListener(listener)

    override fun close() {
        scope.cancel()
        realtimeFactory.disconnectAll()
    }
}
