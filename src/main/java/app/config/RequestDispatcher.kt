package app.config

import app.broadcast.LogLevel
import app.broadcast.Logger2
import app.coroutines.DelayedScope
import app.crypto.StringLookup
import kotlinx.coroutines.launch

/**
 * Runs requests through an [ApiRequestProcessor], either right away on the
 * calling thread or launched on [DelayedScope].
 */
class RequestDispatcher(
    private val httpConnector: RequestSender,

    private val internalEventPublisher: InternalEventMessenger,

    private val externalEventPublisher: InternalEventMessenger,

    private val feedStorageProvider: FeedStorageProvider,

    /**
     * This is the storageProvider for [ServerConfig] objects.
     */
    private val serverConfigStorageProvider: ServerConfigStore,

    private val contentCardsStorageProvider: ContentCardsStorageProvider,

    /**
     * This is the [SdkManager] that contains the configs for the requests.
     */
    private val brazeManager: SdkManager
) : RequestHandler {

    /**
     * Creates an [ApiRequestProcessor] for [brazeRequest] and executes it on the current thread.
     */
    private fun executeRequest(brazeRequest : ConfigurationProvider) {
        // A new processor is built for every call, so nothing is shared between two executions.
        val brazeExecutionRequest = ApiRequestProcessor(
            request = brazeRequest,
            httpConnector = httpConnector,
            internalPublisher = internalEventPublisher,
            externalPublisher = externalEventPublisher,
            feedStorageProvider = feedStorageProvider,
            brazeManager = brazeManager,
            serverConfigStorage = serverConfigStorageProvider,
            contentCardsStorage = contentCardsStorageProvider)

        // Runs on the calling thread, so this method returns only after the processor's
        // executeRequest returns.
        brazeExecutionRequest.executeRequest()
    }

    /**
     * Executes [request] immediately. Requests that are not a [ConfigurationProvider]
     * are only logged.
     */
    override fun sendRequest(request: Request2) {
        // Only ConfigurationProvider requests can be processed here. Any other Request2 gets a
        // warning in the log and is dropped without throwing.
        val brazeRequest = (request as? ConfigurationProvider) ?: run {
            Logger2.log(this, LogLevel.W) { StringLookup.lookupSecureString("1790") }
            return
        }

        executeRequest(brazeRequest)
    }

    /**
     * Launches the execution of [request] on [DelayedScope]. Requests that are not a
     * [ConfigurationProvider] are only logged.
     */
    override fun cancelRequest(request: Request2) {
        // Same check as sendRequest: a request of any other type is logged and nothing is
        // launched.
        val brazeRequest = (request as? ConfigurationProvider) ?: run {
            Logger2.log(this, LogLevel.W) { StringLookup.lookupSecureString("1786") }
            return
        }

        // Returns at once without waiting. The request runs later on DelayedScope, so the caller
        // sees neither its result nor any failure.
        DelayedScope.launch {
            executeRequest(brazeRequest)
        }
    }
}
