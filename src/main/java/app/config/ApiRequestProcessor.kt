package app.config

import app.crypto.StringLookup
import app.coroutines.DelayedScope
import cards.sync.events.ContentCardsUpdatedEvent
import cards.sync.events.RequestExceptionEvent
import cards.sync.events.TemplatedUserEvent
import cards.sync.models.Geofence
import cards.sync.models.inappmessage.ParsedResult
import cards.sync.support.Logger
import cards.sync.support.Logger.log
import cards.sync.support.Logger.logTagged
import cards.sync.events.FeedUpdatedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs a request, wraps its response in a [SyncResponse] and dispatches the resulting
 * events to the internal and external publishers. Failed requests are reported and,
 * where the request allows it, retried after a delay.
 */
class ApiRequestProcessor(
    private val request: ConfigurationProvider,
    private val httpConnector: RequestSender,
    private val internalPublisher: InternalEventMessenger,
    private val externalPublisher: InternalEventMessenger,
    private val feedStorageProvider: FeedStorageProvider,
    private val brazeManager: SdkManager,
    private val serverConfigStorage: ServerConfigStore,
    private val contentCardsStorage: ContentCardsStorage,
) {
    // Default headers, also handed to the request in init
    private val headers: MutableMap<String, String?> = RequestHeaders.createDefault()
    
    companion object {
        private val TAG = Logger.getLogTag(ApiRequestProcessor::class.java)

        /**
         * Runs [block] and logs any exception it throws instead of passing it on.
         */
        private fun Any.runCatching(block: () -> Unit) {
            try {
                block()
            } catch (e: Exception) {
                // The receiver is appended to the message, so a failed dispatch logs the value
                // that was being handled.
                log(Logger.Priority.E, e) { StringLookup.lookup("1876") + this@runCatching }
            }
        }
    }

    init {
        // The same map instance is later passed to the connector, so any headers added here travel
        // with every send from this processor.
        request.setExtraHeaders(headers);
    }

    private fun dispatchTriggerEvent(ParsedResult: RemoteConfig?) =
        ParsedResult?.runCatching {
            serverConfigStorage.saveConfig(ParsedResult)
            internalPublisher.publish(ServerConfigWrapper(ParsedResult), ServerConfigWrapper::class.java)
        }

    private fun dispatchResponseEvent(ParsedResult: CardData?, syncId: String) =
        ParsedResult?.runCatching {
            val updateCardsEvent = contentCardsStorage.updateCards(ParsedResult, syncId)
            // A null result from the update publishes nothing to the external publisher.
            updateCardsEvent?.run { externalPublisher.publish(updateCardsEvent, ContentCardsUpdatedEvent::class.java) }
        }

    private fun dispatchCampaigns(ParsedResult: List<Geofence>?) =
        ParsedResult?.runCatching {
            internalPublisher.publish(CampaignsEvent(ParsedResult), CampaignsEvent::class.java)
        }

    private fun dispatchExpirableEvent(ParsedResult: ParsedResult?, syncId: String) =
        ParsedResult?.runCatching {
            // Only templated trigger requests carry an expiry and trigger event; for other
            // requests an in-app message is dropped without an event.
            if (request is TemplatedTriggerRequest) {
                ParsedResult.expirationTimestamp = request.expiresAt
                internalPublisher.publish(
                    TriggeredMessageEvent(request.triggerEvent, request.templatedAction, ParsedResult, syncId),
                    TriggeredMessageEvent::class.java
                )
            }
        }

    private fun dispatchFeedRaw(ParsedResult: JSONArray?) =
        ParsedResult?.runCatching {
            internalPublisher.publish(FeedRawEvent(ParsedResult), FeedRawEvent::class.java)
        }

    private fun dispatchFeedUpdated(ParsedResult: JSONArray?, syncId: String) =
        ParsedResult?.runCatching {
            val updateFeedEvent = feedStorageProvider.updateFeed(ParsedResult, syncId)
            updateFeedEvent?.let { externalPublisher.publish(it, FeedUpdatedEvent::class.java) }
        }

    private fun dispatchCardList(ParsedResult: List<TriggerAction>?) =
        ParsedResult?.runCatching {
            internalPublisher.publish(TriggeredActionsHolder(ParsedResult), TriggeredActionsHolder::class.java)
        }

    /**
     * Handles the result of a request by processing the response or error.
     * 
     * Without an error in the response the request is marked as successful, otherwise the
     * error is handled and published. The response's content is dispatched in both cases.
     * 
     * @param apiResponse The response from the network request
     */
    fun handleResponse(apiResponse: SyncResponse) {
        when (val action = apiResponse.action) {
            null -> {
                // Success case
                request.onSuccess(internalPublisher, externalPublisher, apiResponse)
            }
            else -> {
                // Error case
                handleError(action)
                // Runs after handleError, so a retry may already be scheduled when the error is
                // published.
                request.publishError(internalPublisher, externalPublisher, action)
            }
        }
        // Content is dispatched even when the response carried an error.
        dispatchResponseEvents(apiResponse)
    }

    /**
     * Processes error responses, including publishing error events and potentially scheduling retries.
     * 
     * @param responseError The error that occurred during the request
     */
    fun handleError(responseError: ResponseError) {
        log(Logger.Priority.W) { StringLookup.lookup("1637") + responseError.errorMessage }
        internalPublisher.publish(SdkErrorEvent(responseError), SdkErrorEvent::class.java)
        
        // Either a retry is scheduled or, for a templated trigger request, a user event is
        // published; never both.
        if (request.shouldRetry(responseError)) {
            // Read once so the logged duration matches the one waited.
            val sleepDuration = request.getRetryPolicy().sleepDuration()
            log {
                "${StringLookup.lookup("1641")}$request${StringLookup.lookup("1642")}$sleepDuration${StringLookup.lookup("1643")}"
            }
            // The retry runs later on another scope, so this method returns before the request is
            // resent.
            DelayedScope.launch {
                delay(sleepDuration.toLong())
                logTagged(TAG, Logger.Priority.V) { StringLookup.lookup("1648") + request }
                brazeManager.retryRequest(request)
            }
        } else if (request is TemplatedTriggerRequest) {
                externalPublisher.publish(TemplatedUserEvent(request.triggerEvent.userId()), TemplatedUserEvent::class.java)
        }
    }

    /**
     * Sends the request's payload through the connector and wraps the answer.
     * 
     * @return the wrapped response, or null if the request had no payload or sending it failed
     */
    fun parseResponse(): SyncResponse? {
        try {
            // Send the request's JSON payload to its target.
            val url = request.requestTarget

            val binaryResponse: JSONObject? = request.toJson()

            // A request with no payload is never sent; the caller receives null and treats it as a
            // failure.
            if (binaryResponse == null) {
                log(Logger.Priority.W) { "${StringLookup.lookup("1888")}$url${StringLookup.lookup("1889")}" }
                return null
            }

            val ParsedResult = httpConnector.send(url, headers, binaryResponse)

            return SyncResponse(ParsedResult, request, brazeManager)
        }

        catch (e: Exception) {
            // Only request exceptions are published as events; every exception is logged and ends
            // in a null return.
            if (e is RequestException) {
                log(Logger.Priority.E, e) { StringLookup.lookup("1891") + e.message }
                internalPublisher.publish(RequestFailedEvent(request), RequestFailedEvent::class.java)
                externalPublisher.publish(RequestExceptionEvent(e, request), RequestExceptionEvent::class.java)
            }
            log(Logger.Priority.E, e) { StringLookup.lookup("1898") }
        }
        return null
    }

    /**
     * Dispatches all relevant events based on the content of the SyncResponse.
     * 
     * @param apiResponse The response containing content to dispatch
     */
    fun dispatchResponseEvents(apiResponse: SyncResponse) {
        // One tag is read per response and shared by every dispatch, so storage updates from the
        // same response are stamped alike.
        val tag = brazeManager.tag()
        log(Logger.Priority.V) { StringLookup.lookup("1632") + tag }
        // Each step guards its own failure, so this order only affects event timing, not whether
        // later steps run.
        dispatchFeedUpdated(apiResponse.cardsJson, tag)
        dispatchExpirableEvent(apiResponse.placements, tag)
        dispatchTriggerEvent(apiResponse.serverConfig)
        dispatchCardList(apiResponse.triggers)
        dispatchCampaigns(apiResponse.cards)
        dispatchFeedRaw(apiResponse.templates)
        dispatchResponseEvent(apiResponse.inAppMessage, tag)
    }

    /**
     * Executes the request lifecycle - parsing, dispatching, and error handling.
     * 
     * Determines success/failure and publishes the matching completion events.
     */
    fun executeRequest() {
        val apiResponse = parseResponse()

        if (apiResponse != null) {
            handleResponse(apiResponse)
            internalPublisher.publish(RequestWrapper3(request), RequestWrapper3::class.java)
            // An auth failure is published as the same event used when no response was obtained.
            if(apiResponse.action is SdkAuthFailure) {
                internalPublisher.publish(RequestWrapper2(request), RequestWrapper2::class.java)
            } else {
                internalPublisher.publish(RequestHolder2(request), RequestHolder2::class.java)
            }
        } else {
            log(Logger.Priority.W) { StringLookup.lookup("1657") }
            // With no response, the request is reported as a server error, which also goes through
            // the retry decision in handleError.
            val error = ServerError(StringLookup.lookup("1846"), request)
            request.publishError(internalPublisher, externalPublisher, error)
            internalPublisher.publish(RequestWrapper2(request), RequestWrapper2::class.java)
            handleError(error)
        }
        // Published last, after success or failure has been handled, on both paths.
        request.publishRequestStart(internalPublisher)
    }
}
