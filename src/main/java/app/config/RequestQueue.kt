/*
 * Queues outgoing configuration requests in a bounded channel and fills them in on the consumer
 * side, after they are taken out. Producers call dispatch, which drops a request when the SDK is
 * disabled or after five dispatch failures have been published. Consumers call receiveRequest or
 * pollRequest, and both run enrichRequest on whatever they take. Trigger events wait in
 * readyEvents until prepareRequest drains up to 32 of them into a request. Deferred events wait
 * separately until flushDeferredEvents stamps them with a session id and moves them over. Every
 * method that touches the two event maps or builds a request locks on this instance.
 */
package app.config

import app.broadcast.Logger
import app.broadcast.Logger.log
import app.broadcast.TimeProvider
import app.broadcast.toPrettyString
import app.crypto.StringLookup
import app.events.EventSubscriber
import app.messages.AppContextHelper
import cards.sync.AppConfig
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

internal class RequestQueue(
    private val userCache: UserProfile,
    private val deviceDataProvider: DeviceDataProvider,
    private val configurationProvider: AppContextHelper,
    private val sdkAuthenticationCache: SignatureStorage,
    private val sdkMetadataCache: SdkMetadataCache,
    internalEventPublisher: InternalEventMessenger,
) : RequestManager {
    /**
     * The capacity is 1000, so when the channel is full, trySend in dispatch fails instead of
     * suspending.
     */
    private val requestChannel = Channel<ConfigurationProvider>(1000)
    /**
     * Events are keyed by eventId, and putIfAbsent in addEvent ignores a second event with an id
     * that is already queued.
     */
    private val readyEvents = ConcurrentHashMap<String, TriggerEventBase>()
    private val deferredEvents = ConcurrentHashMap<String, TriggerEventBase>()
    /**
     * Each published DispatchFailureEvent increments this count, and nothing shown here decrements
     * it.
     */
    private val requestCount = AtomicInteger(0)

    init {
        internalEventPublisher.register(
            EventSubscriber<DispatchFailureEvent> { requestCount.incrementAndGet() },
            DispatchFailureEvent::class.java
        )
    }

    override fun addEvent(event: TriggerEventBase) {
        synchronized(this) { readyEvents.putIfAbsent(event.eventId, event) }
    }

    /**
     * Drains events in the iteration order of the map's values, which is not insertion order. For
     * example, with 40 ready events it returns 32 and leaves 8 for the next call.
     */
    fun takeBatch(): EventFilter {
        synchronized(this) {
            val iterable = readyEvents.values
            val batch: MutableSet<TriggerEventBase> = LinkedHashSet()
            for (element in iterable) {
                batch.add(element)
                // Removing through the values view during iteration is allowed, because
                // ConcurrentHashMap iterators are weakly consistent. Since each event leaves the
                // map as it joins the batch, an event goes into at most one batch.
                iterable.remove(element)
                log { StringLookup.lookupSecureString("1646") + element.forJsonPut() + StringLookup.lookupSecureString("1647") + element.eventId }
                // A batch holds at most 32 events.
                if (batch.size >= 32) {
                    log(Logger.Priority.I) { StringLookup.lookupSecureString("1650") }
                    break
                }
            }
            return EventFilter(batch)
        }
    }

    /**
     * Suspends until a request arrives, then enriches it after it leaves the channel rather than
     * when it was dispatched.
     */
    suspend fun receiveRequest(): ConfigurationProvider {
        val brazeRequest = requestChannel.receive()
        return enrichRequest(brazeRequest)
    }

    /**
     * Non-suspending variant that returns null when nothing can be received.
     */
    fun pollRequest(): ConfigurationProvider? {
        val result = requestChannel.tryReceive()
        return result.getOrNull()?.let { enrichRequest(it) }
    }

    override fun addDeferredEvent(event: TriggerEventBase) {
        synchronized(this) { deferredEvents.putIfAbsent(event.eventId, event) }
    }

    /**
     * Unlike addEvent, putAll replaces any ready event that has the same id with the deferred one.
     */
    override fun flushDeferredEvents(sessionId: SessionId) {
        synchronized(this) {
            if (deferredEvents.isNotEmpty()) {
                log { StringLookup.lookupSecureString("1654") }
                for (deferredEvent in deferredEvents.values) {
                    deferredEvent.setMetadata(sessionId)
                }
                readyEvents.putAll(deferredEvents)
                deferredEvents.clear()
            }
        }
    }

    /**
     * Fills [brazeRequest] with the SDK configuration and, if the request asks for it,
     * with device data and queued events. Returns the same [brazeRequest].
     */
    fun enrichRequest(brazeRequest: ConfigurationProvider): ConfigurationProvider {
        synchronized(this) {
            brazeRequest.baseUrl = userCache.getUserId()
            populateRequest(deviceDataProvider, configurationProvider, sdkAuthenticationCache, brazeRequest)
            // Only requests that report isCollectingLocation get device data, session data and
            // queued events; all other requests carry just the common fields from populateRequest.
            if (brazeRequest.isCollectingLocation()) {
                prepareRequest(brazeRequest)
            }
        }
        return brazeRequest
    }

    fun prepareRequest(brazeRequest: ConfigurationProvider) {
        synchronized(this) {
            brazeRequest.setRegistrationId(deviceDataProvider.getRegistrationId())
            brazeRequest.sdkFlavor = configurationProvider.sdkFlavor
            brazeRequest.setUserId(deviceDataProvider.getUserId())
            val currentUser: DeviceRecord? = deviceDataProvider.getUserData()
            brazeRequest.userCache = currentUser
            // When the device record is null or has notifications disabled, the cache is not
            // cleared. Clearing happens before flushAndCreateOutbound, so the outbound data
            // reflects the cleared cache.
            if (currentUser?.hasNotificationsEnabled() == true) {
                userCache.clearData()
            }
            brazeRequest.sessionStore = userCache.flushAndCreateOutbound()
            // takeBatch runs under the same lock, so no event can be added halfway through
            // building this batch.
            val filteredEvents = takeBatch().also { brazeRequest.configStore = it }
            if (filteredEvents.hasMatchingEvent()) {
                brazeRequest.setExtraHeaders(sdkMetadataCache.getChangedMetadata(configurationProvider.sdkMetadata))
            }
        }
    }

    override fun dispatch(internalEventPublisher: InternalEventMessenger, request: ConfigurationProvider) {
        if (isSdkDisabled()) {
            log(Logger.Priority.I) { StringLookup.lookupSecureString("1626") }
            return
        }
        // After five DispatchFailureEvents the count is 5, and every later request is dropped here
        // without onEnqueue being called.
        if (requestCount.get() >= 5) {
            log(Logger.Priority.I) { StringLookup.lookupSecureString("1630") + request }
            return
        }
        val logStr = request.toJson().toPrettyString()
        // onEnqueue runs before trySend, so a request rejected by a full channel receives both
        // onEnqueue and onEnqueueFailed.
        request.onEnqueue(internalEventPublisher)
        val offerResult = requestChannel.trySend(request)
        if (offerResult.isSuccess) {
            log(Logger.Priority.V) { StringLookup.lookupSecureString("1636") + logStr }
        } else {
            log(Logger.Priority.E) { StringLookup.lookupSecureString("1639") + logStr }
            request.onEnqueueFailed(internalEventPublisher)
        }
    }

    /**
     * The result is only a snapshot, because other coroutines can send or receive right after the
     * check.
     */
    fun hasPendingRequests() = !requestChannel.isEmpty

    fun isSdkDisabled() = AppConfig.isDisabled()

    companion object {
        @JvmStatic
        fun populateRequest(deviceDataProvider: DeviceDataProvider, configurationProvider: AppContextHelper, sdkAuthenticationCache: SignatureStorage, brazeRequest: ConfigurationProvider) {
            // When getDeviceId returns null, setApiKey is not called and the request keeps its
            // previous value.
            deviceDataProvider.getDeviceId()?.let { brazeRequest.setApiKey(it) }
            brazeRequest.setEndpoint(configurationProvider.apiKey.toString())
            brazeRequest.setCustomHeaderName(StringLookup.lookupSecureString("1623"))
            brazeRequest.sessionId = TimeProvider.nowInSeconds()
            // When authentication is enabled, the stored signature is attached through
            // setDeviceId, and the log line masks the value with "***".
            if (configurationProvider.isSdkAuthenticationEnabled()) {
                log(Logger.Priority.V) { StringLookup.lookupSecureString("1606") + "***" + '\'' }
                brazeRequest.setDeviceId(sdkAuthenticationCache.getSignature())
            } else {
                log(Logger.Priority.V) { StringLookup.lookupSecureString("1609") }
            }
        }
    }
}
