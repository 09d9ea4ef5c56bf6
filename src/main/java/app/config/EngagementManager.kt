package app.config

import android.content.Context
import android.os.Build
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import app.coroutines.DelayedScope
import app.messages.AppContextHelper
import cards.sync.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's own [SdkManager] for one API key: it keeps the stores (user profile, device data, server
 * config, sessions), logs events into the [RequestQueue] for the current session, and sends the queued
 * requests one after another through the [RequestDispatcher] to the endpoint.
 */
class EngagementManager(
    context: Context,
    private val apiKey: String,
    private val endpoint: String,
    private val internalMessenger: InternalEventMessenger,
    externalMessenger: InternalEventMessenger,
) : SdkManager, DeviceDataProvider {
    private val appContext: Context = context.applicationContext ?: context
    private val settings = AppContextHelper(appContext)
    private val prefs = appContext.getSharedPreferences("engagement.device.$apiKey", Context.MODE_PRIVATE)

    private val pushTokens = PushTokenStore(appContext, apiKey)
    val userProfile = UserProfile(appContext, pushTokens, { !AppConfig.isDisabled() }, null, apiKey)
    val deviceCache = DeviceCache(appContext, null, apiKey)
    val serverConfigStore = ServerConfigStore(appContext, apiKey) { ContentCardsRefresher(appContext).refreshContentCards() }
    val advertisingData = AdvertisingData()
    private val sessionStore = SessionStore(appContext, null, apiKey)
    private val uniqueEvents = TriggerEventStore(appContext, null, apiKey)
    private val sdkMetadataCache = SdkMetadataCache(appContext, apiKey)
    private val requestQueue = RequestQueue(
        userProfile, this, settings, SignatureStorage(appContext, null, apiKey), sdkMetadataCache, internalMessenger
    )
    val contentCards = ContentCardsStorage(appContext, apiKey, this)
    private val dispatcher = RequestDispatcher(
        HttpRequestSender(), internalMessenger, externalMessenger, FeedStorageProvider(appContext, apiKey),
        serverConfigStore, contentCards, this
    )
    val featureFlags = FeatureFlagStorage(appContext, apiKey, serverConfigStore, this)
    val triggerManager = TriggerManager(appContext, this, internalMessenger, externalMessenger, settings, null, apiKey)
    internal val geofenceManager = GeofenceManager(appContext, apiKey, this, settings, serverConfigStore, internalMessenger)
    private val pushTokenRegistrar = PushTokenRegistrar(appContext, pushTokens)
    private val triggersAllowed = AtomicBoolean(true)

    /** Ties the stores, triggers, geofences and flags to the session's start and end and to each response. */
    private val coordinator = SessionCoordinator(
        appContext, LocationManager { GeofenceRequester.stopLocationUpdates(appContext, geofenceManager.locationIntent) },
        requestQueue, this, userProfile, deviceCache, triggerManager, triggerManager.conditionProvider,
        StorageWrapper(SentEventStorage(appContext, apiKey), internalMessenger), geofenceManager, TestUserDeviceLoggingManager(),
        externalMessenger, settings, contentCards, sdkMetadataCache, serverConfigStore, featureFlags,
    ).also { it.subscribeEvents(internalMessenger) }

    /** Takes each dispatched request from the queue and sends it, one at a time. */
    private val sender: Job = DelayedScope.launch {
        while (isActive) {
            val request = requestQueue.receiveRequest()
            dispatcher.sendRequest(request)
        }
    }

    /** Stops sending: requests dispatched from now on stay in the queue. */
    fun stop() = sender.cancel()

    /**
     * The session events are logged in: the stored one while it runs, else a new one ([openSession]), whose
     * start asks for the triggers ([SessionStartEvent]), the feature flags when due and the content cards.
     */
    @Synchronized
    fun openSession(): Session {
        val current = sessionStore.getSession()
        if (current != null && !current.isEnded()) return current
        val session = SessionRecord()
        sessionStore.saveSession(session)
        lastSession = session
        Event.logSessionStart(session.getSessionId())?.let { queue(it, session) }
        internalMessenger.publish(SessionStartEvent(session), SessionStartEvent::class.java)
        if (serverConfigStore.isDebug) featureFlags.refreshIfDue()
        if (serverConfigStore.isEnabled) refreshContentCards(contentCards.lastUpdatedAt(), contentCards.lastSyncedAt())
        if (pushTokenRegistrar.isSupported()) settings.firebaseSenderId?.let { pushTokenRegistrar.register(it) }
        return session
    }

    /** Ends and seals the running session; its end is logged and what was gathered in it sent ([SessionSealedEvent]). */
    @Synchronized
    fun closeSession() {
        val session = sessionStore.getSession() ?: return
        session.setSealed(true)
        session.setEndTime(TimeProvider.nowInSecondsPrecise())
        sessionStore.saveSession(session)
        internalMessenger.publish(SessionSealedEvent(session), SessionSealedEvent::class.java)
    }

    /** Unique events are logged once; every other event goes into the queue for the running session. */
    override fun logEvent(event: TriggerEventBase): Boolean {
        if (AppConfig.isDisabled()) return false
        if (!uniqueEvents.addEvent(event)) return false
        queue(event, openSession())
        return true
    }

    private fun queue(event: TriggerEventBase, session: Session) {
        event.setMetadata(session.getSessionId())
        event.setUserId(userProfile.getUserId())
        requestQueue.addEvent(event)
    }

    /** [logEvent] for the callers that hand a possibly missing event. */
    fun add(event: TriggerEventBase?): Boolean = event != null && logEvent(event)

    /** Hands a trigger event to the trigger engine, which subscribes to [TriggerEventWrapper]. */
    fun send(event: TriggerEvent) = internalMessenger.publish(TriggerEventWrapper(event), TriggerEventWrapper::class.java)

    override fun publishError(error: Throwable) {
        Event.logError(error, sessionStore.getSession()?.getSessionId(), false)?.let { logEvent(it) }
    }

    override fun getUserId(): String? = userProfile.getUserId()

    override fun retryRequest(request: ConfigurationProvider) = requestQueue.dispatch(internalMessenger, request)

    override fun requestFlush() = requestQueue.dispatch(internalMessenger, DataRequest(endpoint))

    override fun onCardTriggered(card: TriggerAction, triggerEvent: TriggerEvent) {
        if (card is AssetCachedCard) {
            requestQueue.dispatch(internalMessenger, TemplatedTriggerRequest(endpoint, card, triggerEvent, this, getUserId()))
        }
    }

    override fun tag(): String = UUID.randomUUID().toString()

    override fun isEnabled(): Boolean = triggersAllowed.get()

    override fun setEnabled(enabled: Boolean) = triggersAllowed.set(enabled)

    override fun sendRespondConfig(config: RespondConfig.Builder) =
        requestQueue.dispatch(internalMessenger, DataRequest(endpoint, config.build()))

    /** The session last opened, which stays the one of [publishEvent] once it is sealed. */
    @Volatile
    private var lastSession: Session? = null

    override fun publishEvent(event: TriggerEventBase) {
        if (!AppConfig.isDisabled()) queue(event, sessionStore.getSession() ?: lastSession ?: openSession())
    }

    override fun refreshContentCards(updatedAt: Long, syncedAt: Long, retryCount: Int) =
        requestQueue.dispatch(internalMessenger, ContentCardsRequest(endpoint))

    override fun logLocation(location: GeoPoint) {
        Event.logLocation(location)?.let { if (logEvent(it)) send(LoggedTriggerEvent(it)) }
    }

    override fun sendTriggerEvent(event: TriggerEventBase) {
        if (logEvent(event)) requestFlush()
    }

    /** This installation's id, made once and kept. */
    override fun getDeviceId(): String = synchronized(prefs) {
        prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(DEVICE_ID, it).apply() }
    }

    /** The push token the device is registered with ([PushTokenRegistrar]). */
    override fun getRegistrationId(): String? = pushTokens.getPushToken()

    /** The device fields that changed since they were last sent ([DeviceCache]). */
    override fun getUserData(): DeviceRecord? {
        val metrics = appContext.resources.displayMetrics
        deviceCache.setDevice(
            DeviceInfo.Builder(settings)
                .setAndroidVersion(Build.VERSION.RELEASE)
                .setModel(Build.MODEL)
                .setResolution("${metrics.widthPixels}x${metrics.heightPixels}")
                .setLocaleAndLanguage(Locale.getDefault().toString())
                .setTimeZone(TimeZone.getDefault().id)
                .setGoogleAdvertisingId(advertisingData.advertisingId)
                .setAdTrackingEnabled(advertisingData.adTrackingEnabled)
                .build()
        )
        return deviceCache.buildUpdate()
    }

    private companion object {
        const val DEVICE_ID = "device_id"
    }
}
