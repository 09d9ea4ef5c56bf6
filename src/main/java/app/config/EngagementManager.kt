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

    val userProfile = UserProfile(appContext, { null }, { !AppConfig.isDisabled() }, null, apiKey)
    val deviceCache = DeviceCache(appContext, null, apiKey)
    val serverConfigStore = ServerConfigStore(appContext, apiKey) {
        Logger2.log(this, Logger2.LogLevel.I) { "content cards enabled" }
    }
    val advertisingData = AdvertisingData()
    private val sessionStore = SessionStore(appContext, null, apiKey)
    private val uniqueEvents = TriggerEventStore(appContext, null, apiKey)
    private val requestQueue = RequestQueue(
        userProfile, this, settings, SignatureStorage(appContext, null, apiKey), SdkMetadataCache(appContext, apiKey), internalMessenger
    )
    private val dispatcher = RequestDispatcher(
        HttpRequestSender(), internalMessenger, externalMessenger, FeedStorageProvider(appContext, apiKey),
        serverConfigStore, ContentCardsStorage(appContext, apiKey), this
    )

    /** Takes each dispatched request from the queue and sends it, one at a time. */
    private val sender: Job = DelayedScope.launch {
        while (isActive) {
            val request = requestQueue.receiveRequest()
            dispatcher.sendRequest(request)
        }
    }

    /** Stops sending: requests dispatched from now on stay in the queue. */
    fun stop() = sender.cancel()

    /** The session events are logged in: the stored one while it runs, else a new one ([openSession]). */
    @Synchronized
    fun openSession(): Session {
        val current = sessionStore.getSession()
        if (current != null && !current.isEnded()) return current
        val session = SessionRecord()
        sessionStore.saveSession(session)
        Event.logSessionStart(session.getSessionId())?.let { queue(it, session) }
        return session
    }

    /** Ends and seals the running session and sends what was gathered in it. */
    @Synchronized
    fun closeSession() {
        val session = sessionStore.getSession() ?: return
        session.setSealed(true)
        session.setEndTime(TimeProvider.nowInSecondsPrecise())
        sessionStore.saveSession(session)
        requestFlush()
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

    override fun requestFlush() = requestQueue.dispatch(internalMessenger, SyncRequest(endpoint))

    override fun onCardTriggered(card: TriggerAction, triggerEvent: TriggerEvent) {
        if (card is AssetCachedCard) {
            requestQueue.dispatch(internalMessenger, TemplatedTriggerRequest(endpoint, card, triggerEvent, this, getUserId()))
        }
    }

    override fun tag(): String = UUID.randomUUID().toString()

    /** This installation's id, made once and kept. */
    override fun getDeviceId(): String = synchronized(prefs) {
        prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(DEVICE_ID, it).apply() }
    }

    /** No push registration in this app. */
    override fun getRegistrationId(): String? = null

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
