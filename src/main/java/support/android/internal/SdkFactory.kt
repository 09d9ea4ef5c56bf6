package support.android.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import chat.core.ChannelKey
import chat.core.ConversationSession
import support.android.SdkResult
import support.android.events.internal.EventDispatcher
import sdk.android.messaging.MessagingConnection
import sdk.android.messaging.MessagingFactory
import support.android.messaging.internal.NoopMessaging
import support.android.messaging.model.IntegrationResolver
import support.android.messaging.model.ThemeConverter
import app.core.api.headers.SettingsFetcher
import core.domain.errors.Result as KitResult

internal object SdkFactory {
    /**
     * Serializes create calls, so concurrent callers never fetch settings or build kits in
     * parallel; each call still gets its own session.
     */
    private val createMutex = Mutex()

    /**
     * Creates a new ConversationSession by fetching settings and initializing components.
     * Calls are serialized by a mutex.
     *
     * @param context Android context
     * @param credentials Channel credentials
     * @param messagingFactory Optional factory for creating messaging connections
     * @param scope Coroutine scope handed to the session
     * @return A result containing the ConversationSession or the error
     */
    suspend fun create(
        context: Context,
        credentials: ChannelKey,
        messagingFactory: MessagingFactory? = null,
        scope: CoroutineScope,
    ): SdkResult<ConversationSession, Throwable> = createMutex.withLock {
        // Step 1: Fetch settings
        val settings = when (val settingsResult = SettingsFetcher.fetchSettings(context, credentials)) {
            is SdkResult.Failure -> return SdkResult.Failure(settingsResult.error)
            is SdkResult.Success -> settingsResult.value
        }

        // Step 2: Create the conversation kit
        val kit = when (val kitResult = ConversationKitFactory.createConversationKit(settings, context)) {
            is KitResult.Failure -> {
                // Kit failures are wrapped in KitException.WrappedError so every failure leaves
                // this function as a Throwable in SdkResult.
                return SdkResult.Failure(KitException.WrappedError(kitResult.cause))
            }
            is KitResult.Success -> kitResult.value
        }

        // Step 3: Create event dispatcher for this conversation
        val dispatcher = EventDispatcher()

        // Step 4: Create messaging connection via the factory (or Noop)
        val connection: MessagingConnection = when {
            // A missing factory or disabled native messaging both fall back to NoopMessaging, so
            // the session is always built even without messaging support.
            !settings.nativeMessaging.enabled || messagingFactory == null -> NoopMessaging
            else -> {
                // Both light and dark themes are converted up front so the resolved config carries
                // both variants.
                val config =
                    IntegrationResolver.resolve(
                        settings = settings.nativeMessaging,
                        lightTheme = ThemeConverter.convert(settings.lightTheme),
                        darkTheme = ThemeConverter.convert(settings.darkTheme),
                    )
                // The conversation-created callback routes into this session's dispatcher, so
                // listeners registered on the session see those events.
                messagingFactory.create(
                    MessagingFactory.Params(
                        credentials = credentials,
                        messagingSettings = config,
                        conversationKit = kit,
                        dispatchEvent = { dispatcher.notifyEventListeners(it) },
                    ),
                )
            }
        }

        // Step 5: Create and return ConversationSession
        SdkResult.Success(
            ConversationSession(
                connection = connection,
                scope = scope,
                dispatcher = dispatcher,
                _kit = kit,
            ),
        )
    }
}
