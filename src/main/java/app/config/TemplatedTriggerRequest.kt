/*
 * Builds a templated-trigger request from a cached card and the event that fired it, and keeps the
 * card's id as a template string. The init block derives a delay from the card's schedule config.
 * It caps the retry interval at one minute and seeds the RetryPolicy with that interval and one
 * second. shouldRetry allows retries only for server and auth failures, and only until the event
 * time plus the delay. publishError always ends in sendRequest, and onSuccess does too when there
 * are no placements; sendRequest parses the template into an Event for the SDK manager.
 */
package app.config

import app.crypto.StringLookup
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import cards.sync.requests.params.RequestType
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.min

class TemplatedTriggerRequest(
    urlBase: String, private val templatedTriggeredAction: AssetCachedCard,
    val triggerEvent: TriggerEvent,
    private val brazeManager: SdkManager,
    userId: String?
) : BaseRequest(RequestTarget(urlBase + StringLookup.lookupSecureString("2125"))) {
    private val templateUrl: String

    private val delayMillis: Long
    private val retryIntervalMillis: Long
    val expiresAt: Long
    val templatedAction: TriggerAction
    private var config: RespondConfig

    private val retryPolicy: RetryPolicy

    private var cancelled = false

    init {
        templateUrl = templatedTriggeredAction.cardId
        delayMillis = computeDelayMillis(templatedTriggeredAction.scheduleConfig())
        // The interval is capped at one minute: a 30000 ms delay gives a 30000 ms interval, and a
        // 90000 ms delay gives 60000 ms.
        retryIntervalMillis = min(
            delayMillis.toDouble(),
            TimeUnit.MINUTES.toMillis(1).toDouble()
        ).toLong()
        expiresAt = templatedTriggeredAction.displayExpirationTimestamp
        templatedAction = templatedTriggeredAction
        config =
            RespondConfig.Builder().withUserId(userId).build()
        // Seeded with the capped interval and 1000 ms. getRetryPolicy hands out this same object,
        // and onSuccess resets it.
        retryPolicy =
            RetryPolicy(
                retryIntervalMillis.toInt(),
                TimeUnit.SECONDS.toMillis(1).toInt()
            )
    }

    /**
     * A version of -1 means no millisecond value was given, so statusCode seconds plus 30 are
     * used; statusCode 5 gives 35000 ms. Any other version is taken as milliseconds.
     */
    private fun computeDelayMillis(config: JsonModel): Long {
        return if (config.version == -1) TimeUnit.SECONDS.toMillis((config.statusCode + 30).toLong())
        else config.version.toLong()
    }

    override fun onSuccess(
        internalPublisher: InternalEventMessenger,
        externalPublisher: InternalEventMessenger,
        apiResponse: SyncResponse?
    ) {
        retryPolicy.reset()
        // If the response carries placements, the card's prefetched asset paths are attached to
        // them. Without placements, the template is sent again.
        if (apiResponse?.placements != null) {
            apiResponse.placements.setLocalPrefetchedAssetPaths(
                templatedTriggeredAction.getAssetPaths()
            )
        } else {
            sendRequest()
        }
    }

    override fun publishError(
        internalPublisher: InternalEventMessenger,
        externalPublisher: InternalEventMessenger,
        error: ResponseError
    ) {
        super.publishError(internalPublisher, externalPublisher, error)
        // Every error re-sends the template before the failure event is considered.
        sendRequest()

        // Only ErrorResult errors raise a TriggerFailure on the internal messenger.
        if (error is ErrorResult) {
            internalPublisher.publish(
                TriggerFailure(triggerEvent, templatedTriggeredAction),
                TriggerFailure::class.java
            )
        }
    }

    override fun shouldRetry(error: ResponseError): Boolean {
        if (error is ServerError || error is SdkAuthFailure) {
            // The retry window starts at the event time, not at this request. An event at 1000 ms
            // with a 30000 ms delay is retried only before 31000 ms.
            val shouldRetryUntil = triggerEvent.timestamp() + delayMillis

            if (TimeProvider.nowInMilliseconds() < shouldRetryUntil) {
                Logger2.log(this, Logger2.LogLevel.V) { StringBuilder(StringLookup.lookupSecureString("2063"))
                    .append(shouldRetryUntil).append(StringLookup.lookupSecureString("2064"))
                    .toString() }
                return true
            }

            Logger2.log(this) { StringBuilder(StringLookup.lookupSecureString("2066"))
                .append(shouldRetryUntil).append(StringLookup.lookupSecureString("2067")).append(this)
                .toString() }
        }
        // Other error types are never retried, and neither are these two once the window has
        // passed.
        return false
    }

    override fun isCollectingLocation(): Boolean {
        return cancelled
    }

    override val customHeaders: RespondConfig
        get() = config

    override fun toJson(): JSONObject? {
        val json = super.toJson()
        if (json == null) return null

        val templatedJsonObject = JSONObject()
        try {
            templatedJsonObject.put(StringLookup.lookupSecureString("2132"), templateUrl)
            templatedJsonObject.put(StringLookup.lookupSecureString("2133"), triggerEvent.eventType())
            templatedJsonObject.put(StringLookup.lookupSecureString("2134"), triggerEvent.eventData()?.forJsonPut())
            json.put(StringLookup.lookupSecureString("2135"), templatedJsonObject)

            // The user id config is nested only when the config reports a user id.
            if (config.hasUserId) json.put(
                StringLookup.lookupSecureString("2136"),
                config.json
            )

            return json
        } catch (e: JSONException) {
            Logger2.log(this, Logger2.LogLevel.W, e) { StringLookup.lookupSecureString("2061") }
            return null
        }
    }

    override fun getRetryPolicy(): RetryableRequest {
        return retryPolicy
    }

    fun sendRequest() {
        Logger2.log(this, Logger2.LogLevel.I) { StringLookup.lookupSecureString("2053") }
        // A blank template string is logged and nothing is published.
        if (templateUrl.isBlank()) {
            Logger2.log(this) { StringLookup.lookupSecureString("2059") }
            return
        }

        try {
            // The template string is parsed as JSON into an Event. A null result is dropped, and a
            // parse failure is sent to the manager's error channel.
            val e = Event.factory.createFromJsonString(templateUrl, RequestType.TEMPLATE_REQUEST)
            if (e != null) {
                brazeManager.publish(e)
            }
        } catch (e: JSONException) {
            brazeManager.publishError(e)
        }
    }

    companion object
}
