/*
 * Routes internal messenger events to handlers that update the user and device caches, trigger
 * managers, geofences, feature flags and the content card refresh. subscribeEvents links each
 * event class to a listener factory, and each listener passes this coordinator to a private
 * handler. A session start is held in pendingSnapshot while a request asking for triggers goes
 * out. When the trigger list or a response carrying that header arrives, SessionEnded fires and
 * then the held start event fires. The manager's enabled flag gates startSession, so no second
 * trigger request is sent until a handler enables the manager again.
 */
package app.config

import android.content.Context

import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

import app.crypto.StringLookup

import cards.sync.AppConfig
import sdk.core.SdkInternal
import app.messages.AppContextHelper
import app.coroutines.DelayedScope
import sdk.core.featureflags.FeatureFlagUpdate as FeatureFlagsEvent
import app.events.EventSubscriber as TriggerListener
import app.broadcast.Logger2.LogLevel
import app.broadcast.Logger2.log
import app.broadcast.TimeProvider

import kotlinx.coroutines.Job

/**
 * All collaborators are passed in. The coordinator's own mutable state is the held start event,
 * the delayed refresh job and two flags, and the handlers below share all of it.
 */
internal class SessionCoordinator(private val applicationContext: Context, private val locationManager: LocationManager, private val dispatchManager: DispatchManager, val brazeManager: SdkManager, private val userCache: UserProfile, private val deviceCache: DeviceCache, private val triggerManager: TriggerSink, private val triggerReEligibilityManager: TriggerHandler, private val eventStorageManager: EventStorageManager, private val geofenceManager: GeofenceManager, private val testUserDeviceLoggingManager: TestUserDeviceLoggingManager, private val externalEventPublisher: InternalEventMessenger, private val configurationProvider: AppContextHelper, private val contentCardsStorageProvider: ContentCardsStorageProvider, private val sdkMetadataCache: SdkMetadataCache, private val serverConfigStorageProvider: ServerConfigStore, private val featureFlagsManager: FeatureFlagStorage) {
    
    /**
     * handleSessionStart stores this start event, and endSession fires it once and then clears it.
     */
    private var pendingSnapshot: SessionStartEvent? = null
    /**
     * This is the delayed content card refresh from scheduleDelayedFlush. Because the old job is
     * cancelled before a new one is assigned, at most one refresh is pending.
     */
    private var dataJob: Job? = null
    
    /**
     * This flag is true from startSession until sendPendingSession fires SessionEnded. The
     * compareAndSet there makes the end trigger fire at most once for each time the flag is set.
     */
    val sessionOpen = AtomicBoolean(false)
    /**
     * handleSessionStart sets this flag, and endSession clears it atomically, so only one caller
     * fires the held start event.
     */
    private val pendingSessionFlag = AtomicBoolean(false)

    /**
     * The body runs only while the manager reports enabled, and it then disables the manager.
     * Example: with enabled true, sessionOpen becomes true, a trigger request is sent and enabled
     * becomes false. A second call then sees false and does nothing until handleSdkEnabled,
     * handleAppResume or a triggers response enables the manager again.
     */
    fun startSession() {
        if (brazeManager.isEnabled()) {
            sessionOpen.set(true)
            log { StringLookup.lookupSecureString("1988") }
            brazeManager.sendRespondConfig(RespondConfig.Builder().withRespondWithTriggers())
            brazeManager.setEnabled(false)
        }
    }

    // Fires the start event that was held back while triggers were being refreshed.
    fun endSession() {
        // Nothing fires if the flag was never set or another caller already cleared it. If the
        // snapshot is null, the flag is still cleared.
        if (pendingSessionFlag.compareAndSet(true, false)) {
            val snapshot = pendingSnapshot
            if (snapshot != null) {
                // The trigger uses the held event's own session id and timestamp, so it carries
                // the time the session started, not the time the triggers arrived.
                triggerManager.trigger(SessionStartTriggerEvent(snapshot.getSessionId(), snapshot.getTimestamp()))
                pendingSnapshot = null
            }
        }
    }

    /**
     * SessionEnded fires only after startSession set the flag. Because the flag is swapped to
     * false, a second call fires nothing, for example when both a triggers response and a trigger
     * list arrive.
     */
    fun sendPendingSession() {
        if (sessionOpen.compareAndSet(true, false)) {
            triggerManager.trigger(SessionEnded())
        }
    }

    fun userCache(): UserProfile {
        return userCache
    }

    /**
     * Each event class maps to one listener. The Throwable listener is built with a null
     * semaphore, so errors delivered through this subscription release nothing.
     */
    fun subscribeEvents(eventMessenger: InternalEventMessenger) {
        eventMessenger.subscribe(createRemoteConfigListener(), RequestWrapper2::class.java)
        eventMessenger.subscribe(createRemoteConfigRefreshListener(), RequestHolder2::class.java)
        eventMessenger.subscribe(createSdkEnabledListener(), SessionWrapper::class.java)
        eventMessenger.subscribe(createSessionSealedListener(), SessionSealedEvent::class.java)
        eventMessenger.subscribe(createSessionStartListener(), SessionStartEvent::class.java)
        eventMessenger.subscribe(createLocationListener(), ServerConfigWrapper::class.java)
        eventMessenger.subscribe(createFlushErrorListener(null), Throwable::class.java)
        eventMessenger.subscribe(createEventRecordListener(), DispatchException::class.java)
        eventMessenger.subscribe(createTriggerListListener(), TriggeredActionsHolder::class.java)
        eventMessenger.subscribe(createAppResumeListener(), AppResumeEvent::class.java)
        eventMessenger.subscribe(createGeofencesListener(), GeofencesUpdate::class.java)
        eventMessenger.subscribe(createFeatureFlagsListener(), FeatureFlagsUpdate::class.java)
        eventMessenger.subscribe(createTriggerUpdateListener(), TriggerEventWrapper::class.java)
        eventMessenger.subscribe(createTriggerEventListener(), TriggeredMessageEvent::class.java)
        eventMessenger.subscribe(createTriggerEligibilityListener(), TriggerFailure::class.java)
        eventMessenger.subscribe(createScheduledFlushListener(), Backoff::class.java)
        eventMessenger.subscribe(createCancelListener(), CancelJob::class.java)
    }

    /**
     * Each factory below returns a new listener that calls its handler with this coordinator, and
     * the handler holds the logic.
     */
    fun createRemoteConfigListener(): TriggerListener<RequestWrapper2> {
        return TriggerListener { message -> handleRemoteConfig(this, message) }
    }

    fun createRemoteConfigRefreshListener(): TriggerListener<RequestHolder2> {
        return TriggerListener { message -> handleRemoteConfigRefresh(this, message) }
    }

    fun createFeatureFlagsListener(): TriggerListener<FeatureFlagsUpdate> {
        return TriggerListener { message -> onFeatureFlags(this, message) }
    }

    fun createGeofencesListener(): TriggerListener<GeofencesUpdate> {
        return TriggerListener { message -> handleGeofencesUpdate(this, message) }
    }

    fun createTriggerEventListener(): TriggerListener<TriggeredMessageEvent> {
        return TriggerListener { message -> handleTriggerEligibility(this, message) }
    }

    fun createSdkEnabledListener(): TriggerListener<SessionWrapper> {
        return TriggerListener { message -> handleSdkEnabled(this, message) }
    }

    fun createSessionStartListener(): TriggerListener<SessionStartEvent> {
        return TriggerListener { message -> handleSessionStart(this, message) }
    }

    private fun createLocationListener(): TriggerListener<ServerConfigWrapper> {
        return TriggerListener { message -> onLocationEvent(this, message) }
    }

    /**
     * When a semaphore is given, it is released after the error is handled, so a caller can block
     * on it until handling finishes.
     */
    fun createFlushErrorListener(semaphore: Semaphore?): TriggerListener<Throwable> {
        return TriggerListener { message -> handleFlushCompletion(this, semaphore, message) }
    }

    private fun createSessionSealedListener(): TriggerListener<SessionSealedEvent> {
        return TriggerListener { message -> flushSessionSealed(this, message) }
    }

    private fun createEventRecordListener(): TriggerListener<DispatchException> {
        return TriggerListener { message -> onEventRecord(this, message) }
    }

    fun createTriggerListListener(): TriggerListener<TriggeredActionsHolder> {
        return TriggerListener { message -> handleTriggerList(this, message) }
    }

    private fun createTriggerUpdateListener(): TriggerListener<TriggerEventWrapper> {
        return TriggerListener { message -> handleTriggerUpdate(this, message) }
    }

    private fun createTriggerEligibilityListener(): TriggerListener<TriggerFailure> {
        return TriggerListener { message -> handleTriggerEligibilityUpdate(this, message) }
    }

    private fun createScheduledFlushListener(): TriggerListener<Backoff> {
        return TriggerListener { message -> scheduleDelayedFlush(this, message) }
    }

    private fun createAppResumeListener(): TriggerListener<AppResumeEvent> {
        return TriggerListener { message -> handleAppResume(this, message) }
    }

    private fun createCancelListener(): TriggerListener<CancelJob> {
        return TriggerListener { message -> cancelDataJob(this, message) }
    }

    /**
     * logSessionDuration may return null, and then nothing is published. Otherwise the event gets
     * the current user id before it is published.
     */
    private fun recordSessionSealed(sessionSealedEvent: SessionSealedEvent) {
        val session = sessionSealedEvent.getSession()
        Event.factory.logSessionDuration(session.getDuration())?.apply {
            setUserId(brazeManager.getUserId())
            brazeManager.publishEvent(this)
        }
    }

    /**
     * This cancels the pending delayed refresh, if there is one, and clears the reference so the
     * next backoff starts with no job.
     */
    private fun cancelDataJob(coordinator: SessionCoordinator, message: CancelJob) {
        coordinator.dataJob?.cancel()
        coordinator.dataJob = null
    }

    /**
     * The same server config is applied first to the geofence manager and then to test-user
     * logging.
     */
    private fun onLocationEvent(coordinator: SessionCoordinator, message: ServerConfigWrapper) {
        val serverConfig = message.serverConfig
        coordinator.geofenceManager.onServerConfigChanged(serverConfig)
        coordinator.testUserDeviceLoggingManager.applyServerConfig(serverConfig)
    }

    /**
     * The flag store turns the raw JSON into an update event, and that event is republished under
     * the public feature flag event type.
     */
    private fun onFeatureFlags(coordinator: SessionCoordinator, message: FeatureFlagsUpdate) {
        val featureFlagsJson = message.featureFlagsJson
        val featureFlagsEvent = coordinator.featureFlagsManager.updateFlags(featureFlagsJson)
        coordinator.externalEventPublisher.publish(featureFlagsEvent, FeatureFlagsEvent::class.java)
    }

    private fun handleTriggerEligibility(coordinator: SessionCoordinator, message: TriggeredMessageEvent) {
        val triggerEvent = message.triggerEvent
        val triggeredAction = message.triggeredAction
        val inAppMessage = message.inAppMessage
        val userId = message.userId
        // Locking on the re-eligibility manager makes the accepts check and the onTriggered mark
        // one step, so two concurrent callers cannot both pass the check for the same action
        // before it is marked.
        synchronized(coordinator.triggerReEligibilityManager) {
            if (coordinator.triggerReEligibilityManager.accepts(triggeredAction)) {
                coordinator.externalEventPublisher.publish(TriggeredMessageSentEvent(triggerEvent, triggeredAction, inAppMessage, userId), TriggeredMessageSentEvent::class.java)
                // This marks the action as triggered at the current time, and the trigger
                // manager's retry delay also gets a current time reading.
                coordinator.triggerReEligibilityManager.onTriggered(triggeredAction, TimeProvider.now())
                coordinator.triggerManager.setRetryDelay(TimeProvider.now())
            } else {
                // A rejected action is only logged, with its id appended, and nothing is published
                // for it.
                coordinator.log { StringLookup.lookupSecureString("1977") + triggeredAction.id }
            }
        }
    }

    /**
     * The start event is held instead of fired, and the server is asked to respond with triggers.
     * endSession fires the held event once the trigger list or a triggers response arrives.
     */
    private fun handleSessionStart(coordinator: SessionCoordinator, message: SessionStartEvent) {
        coordinator.pendingSessionFlag.set(true)
        coordinator.pendingSnapshot = message
        coordinator.log(LogLevel.I) { StringLookup.lookupSecureString("2034") }
        coordinator.brazeManager.sendRespondConfig(RespondConfig.Builder().withRespondWithTriggers())
    }

    /**
     * The order matters. The manager is enabled before startSession so that its gate passes and a
     * trigger request is sent, and the user and device caches are cleared before that request.
     */
    private fun handleSdkEnabled(coordinator: SessionCoordinator, message: SessionWrapper) {
        coordinator.log { StringLookup.lookupSecureString("2000") }
        // If logSessionStart returns null, setting the user id and publishing are both skipped.
        Event.factory.logSessionStart(message.session.getSessionId())?.apply {
            setUserId(coordinator.brazeManager.getUserId())
        }?.let { coordinator.brazeManager.publishEvent(it) }
        coordinator.locationManager.stopLocationUpdates()
        coordinator.brazeManager.setEnabled(true)
        coordinator.userCache.clearData()
        coordinator.deviceCache.clearCache()
        coordinator.startSession()
        // When automatic geofence requests are off, only a log line is written.
        if (coordinator.configurationProvider.isAutomaticGeofenceRequestsEnabled()) {
            SdkInternal.requestGeofenceRefresh(coordinator.applicationContext, false)
        } else {
            coordinator.log { StringLookup.lookupSecureString("2013") }
        }
        // The refresh passes the stored last-updated and last-synced times, with no retry count.
        coordinator.brazeManager.refreshContentCards(coordinator.contentCardsStorageProvider.lastUpdatedAt(), coordinator.contentCardsStorageProvider.lastSyncedAt())
        // Feature flags are marked synced only when the stored server config's isDebug is true.
        if (coordinator.serverConfigStorageProvider.isDebug) {
            coordinator.featureFlagsManager.markSynced()
        }
    }

    private fun handleTriggerUpdate(coordinator: SessionCoordinator, message: TriggerEventWrapper) {
        coordinator.triggerManager.trigger(message.triggerEvent)
    }

    /**
     * The duration event is published before an immediate data flush is requested.
     */
    private fun flushSessionSealed(coordinator: SessionCoordinator, message: SessionSealedEvent) {
        with(coordinator) {
            recordSessionSealed(message)
            AppConfig.getInstance(applicationContext).requestImmediateDataFlush()
        }
    }

    /**
     * When the request carried the respond-with-triggers header, the ended and held start events
     * fire and the manager is enabled again, which undoes the disable done in startSession.
     */
    private fun handleRemoteConfig(coordinator: SessionCoordinator, message: RequestWrapper2) {
        with(coordinator) {
            val request = message.request
            if (request.customHeaders?.hasRespondWithTriggers == true) {
                sendPendingSession()
                endSession()
                brazeManager.setEnabled(true)
            }
            // This handler passes false to persist and mergeSyncResult, while
            // handleRemoteConfigRefresh passes true for the same kinds of data.
            request.userCache?.let { deviceCache.persist(it, false) }
            val sessionStore = request.sessionStore
            if (sessionStore != null) {
                userCache().mergeSyncResult(sessionStore, false)
                // When the merged store's JSON contains that key, the user and device caches are
                // wiped after the merge.
                if (sessionStore.json.has(StringLookup.lookupSecureString("2170"))) {
                    userCache().clearData()
                    deviceCache.clearCache()
                }
            }
            // Each event in the config store is dispatched right away, in list order.
            request.configStore?.eventsList?.forEach { dispatchManager.dispatch(it) }
            // The server config store is released only when the outbound config header is present.
            if (request.customHeaders?.hasOutboundConfig == true) {
                serverConfigStorageProvider.release()
            }
        }
    }

    /**
     * The manager is enabled before startSession, so the gate passes and a trigger request is sent
     * on every resume.
     */
    private fun handleAppResume(coordinator: SessionCoordinator, message: AppResumeEvent) {
        coordinator.brazeManager.setEnabled(true)
        coordinator.startSession()
    }

    /**
     * The original event and the action that failed are passed together, so the trigger manager
     * can handle the failure against that event.
     */
    private fun handleTriggerEligibilityUpdate(coordinator: SessionCoordinator, message: TriggerFailure) {
        val originalEvent = message.originalTriggerEvent
        val failedAction = message.failedTriggeredAction
        coordinator.triggerManager.triggerWithFailure(originalEvent, failedAction)
    }

    private fun handleGeofencesUpdate(coordinator: SessionCoordinator, message: GeofencesUpdate) {
        coordinator.geofenceManager.updateGeofences(message.geofences)
    }

    /**
     * This handler stores data with true flags, hands config events to storage instead of
     * dispatching them, and disables the manager when triggers were requested. It also stores any
     * capabilities it receives.
     */
    private fun handleRemoteConfigRefresh(coordinator: SessionCoordinator, message: RequestHolder2) {
        val request = message.request
        request.userCache?.let { coordinator.deviceCache.persist(it, true) }
        request.sessionStore?.let { coordinator.userCache().mergeSyncResult(it, true) }
        request.configStore?.let { coordinator.eventStorageManager.addEvents(it.eventsList) }
        if (request.customHeaders?.hasRespondWithTriggers == true) {
            coordinator.brazeManager.setEnabled(false)
        }
        request.capabilities?.let { coordinator.sdkMetadataCache.setCapabilities(it) }
        if (request.customHeaders?.hasOutboundConfig == true) {
            coordinator.serverConfigStorageProvider.release()
        }
    }

    /**
     * Exceptions thrown while recording are logged and not rethrown, so they do not leave this
     * listener.
     */
    private fun onEventRecord(coordinator: SessionCoordinator, message: DispatchException) {
        try {
            coordinator.brazeManager.recordEvent(message)
        } catch (e: Exception) {
            coordinator.log(LogLevel.E, e) { StringLookup.lookupSecureString("2022") }
        }
    }

    /**
     * The new actions are stored before the held events fire, so SessionEnded and the start
     * trigger are checked against the new list. SessionEnded fires before the held start.
     */
    private fun handleTriggerList(coordinator: SessionCoordinator, message: TriggeredActionsHolder) {
        val triggeredActions = message.triggeredActions
        coordinator.triggerManager.updateTriggeredActions(triggeredActions)
        coordinator.sendPendingSession()
        coordinator.endSession()
    }

    /**
     * Example: timeInMs 5000 with retryCount 2 cancels any earlier job and, after 5000
     * milliseconds, refreshes content cards with retry count 2.
     */
    private fun scheduleDelayedFlush(coordinator: SessionCoordinator, message: Backoff) {
        val timeMillis = message.timeInMs
        val retryCount = message.retryCount
        coordinator.log(LogLevel.V) { StringLookup.lookupSecureString("1990") + timeMillis + StringLookup.lookupSecureString("1991") + retryCount }
        // Cancelling first means a newer backoff replaces an older pending refresh instead of
        // running next to it.
        coordinator.dataJob?.cancel()
        coordinator.dataJob = DelayedScope.launchDelayed(timeMillis, block = {
            coordinator.brazeManager.refreshContentCards(coordinator.contentCardsStorageProvider.lastUpdatedAt(), coordinator.contentCardsStorageProvider.lastSyncedAt(), retryCount)
        })
    }

    // The semaphore is released whether or not reporting the error succeeds.
    private fun handleFlushCompletion(coordinator: SessionCoordinator, semaphore: Semaphore?, error: Throwable?) {
        try {
            // A null error skips reporting, and an exception from reportError is logged, not
            // rethrown.
            error?.let { reported ->
                try {
                    coordinator.brazeManager.reportError(reported)
                } catch (e: Exception) {
                    coordinator.log(LogLevel.E, e) { StringLookup.lookupSecureString("1970") }
                }
            }
        } finally {
            semaphore?.release()
        }
    }
}
