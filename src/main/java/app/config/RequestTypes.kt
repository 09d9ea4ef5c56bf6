package app.config

import cards.sync.enums.SdkFlavor
import org.json.JSONObject

/** A request the SDK's [RequestHandler] runs. */
interface Request2

/** A request sent to its own [requestTarget]. */
interface OutgoingRequest : Request2 {
    val requestTarget: RequestTarget
}

/**
 * What the request pipeline ([RequestQueue], [ApiRequestProcessor]) asks of a request: its settings, the
 * events it publishes on its way, and whether and how it is retried.
 */
interface BaseProvider : OutgoingRequest {
    var baseUrl: String?

    var sdkFlavor: SdkFlavor?

    fun isTestRequest(): Boolean

    /** Published when the request has been handled, after success or failure. */
    fun publishRequestStart(publisher: InternalEventMessenger)

    /** Published when the request enters the queue. */
    fun publishRequestEvents(publisher: InternalEventMessenger)

    fun publishError(internalPublisher: InternalEventMessenger, externalPublisher: InternalEventMessenger, responseError: ResponseError)

    fun shouldRetry(error: ResponseError): Boolean

    fun getRetryPolicy(): RetryableRequest

    fun onEnqueue(publisher: InternalEventMessenger) = publishRequestEvents(publisher)

    /** A request that can't enter the queue is handled at once, without a response. */
    fun onEnqueueFailed(publisher: InternalEventMessenger) = publishRequestStart(publisher)

    fun onSuccess(internalPublisher: InternalEventMessenger, externalPublisher: InternalEventMessenger, apiResponse: SyncResponse?) =
        publishResponse(internalPublisher, externalPublisher, apiResponse)

    /** What a request publishes of its successful response beyond what [ApiRequestProcessor] dispatches. */
    fun publishResponse(internalPublisher: InternalEventMessenger, externalPublisher: InternalEventMessenger, apiResponse: SyncResponse?) {}
}

/** Where a request is sent. */
class RequestTarget(val url: String) {
    override fun equals(other: Any?): Boolean = other is RequestTarget && other.url == url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = url
}

/** How long to wait before a request is sent again. */
fun interface RetryableRequest {
    fun sleepDuration(): Int
}

/** Queues events and requests: [RequestQueue]. */
interface RequestManager {
    fun addEvent(event: TriggerEventBase)

    /** An event that waits for the session ([flushDeferredEvents]) before it is sent. */
    fun addDeferredEvent(event: TriggerEventBase)

    fun flushDeferredEvents(sessionId: SessionId)

    fun dispatch(internalEventPublisher: InternalEventMessenger, request: ConfigurationProvider)

    /** Queues [event] again, as [addEvent] does (the events of a request that failed). */
    fun dispatch(event: TriggerEventBase) = addEvent(event)
}

/** The headers every request sends. */
object RequestHeaders {
    @JvmStatic
    fun createDefault(): MutableMap<String, String?> =
        mutableMapOf("Content-Type" to "application/json; charset=utf-8", "Accept" to "application/json")
}

/** A request's respond-with settings: [RespondConfig] under this name. */
typealias ConnectionInfo = RespondConfig

/** The events a request carries: [EventFilter] under this name. */
typealias ConfigStore = EventFilter

/** The outbound settings a request asks the server to answer with, as one JSON object. */
class OutboundConfig(val json: JSONObject) : EmptyCheckable {
    override val isEmpty: Boolean
        get() = json.length() == 0
}
