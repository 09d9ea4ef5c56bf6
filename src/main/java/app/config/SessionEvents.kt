package app.config

import android.content.Context

/** A new session started ([EngagementManager.openSession]); its start waits for the triggers ([SessionCoordinator]). */
class SessionStartEvent(private val session: Session) {
    fun getSessionId(): SessionId = session.getSessionId()

    /** When the session started (milliseconds). */
    fun getTimestamp(): Long = (session.getStartTime() * 1000).toLong()
}

/** A session ended and was sealed ([EngagementManager.closeSession]). */
class SessionSealedEvent(private val session: Session) {
    fun getSession(): Session = session
}

/** The app came back to the foreground while its session still ran. */
class AppResumeEvent

/** Cancels the delayed content-card refresh a [Backoff] scheduled. */
class CancelJob

/** The geofences a response brings: [CampaignsEvent] under the name the session code uses. */
typealias GeofencesUpdate = CampaignsEvent

/** The feature flags a response brings: [FeedRawEvent] under the name the session code uses. */
typealias FeatureFlagsUpdate = FeedRawEvent

/** Queues events again: [RequestManager] under the name the session code uses. */
typealias DispatchManager = RequestManager

/** Keeps events: [EventStorage] under the name the session code uses. */
typealias EventStorageManager = EventStorage

/** Stops the location updates the SDK asked for. */
fun interface LocationManager {
    fun stopLocationUpdates()
}

/** Whether the server wants this test user's device logs; follows the server config. */
class TestUserDeviceLoggingManager {
    @Volatile
    var isEnabled = false
        private set

    fun applyServerConfig(serverConfig: RemoteConfig) {
        isEnabled = serverConfig.testUserDeviceLoggingEnabled
    }
}

/** The events the endpoint took, kept per API key by event id ([SessionCoordinator] adds each sent batch). */
class SentEventStorage(context: Context, apiKey: String) : EventStorage {
    private val prefs = context.getSharedPreferences("engagement.sent_events.$apiKey", Context.MODE_PRIVATE)

    override fun addEvent(triggerEvent: TriggerEventBase) = addEvents(setOf(triggerEvent))

    override fun addEvents(triggerEvents: Set<TriggerEventBase>) {
        val editor = prefs.edit()
        triggerEvents.forEach { editor.putString(it.eventId, it.forJsonPut().toString()) }
        editor.apply()
    }

    override fun getEvents(): Collection<TriggerEventBase> =
        prefs.all.mapNotNull { (id, json) -> (json as? String)?.let { Event.deserializeEvent(it, id) } }

    override fun close() {}
}

/** The in-app message of a triggered action that may be shown, told to the app: [TriggeredMessageEvent] under this name. */
typealias TriggeredMessageSentEvent = TriggeredMessageEvent

/** Asks the server for the content cards ([ContentCardsRefresher]). */
fun interface RefreshTrigger {
    fun refreshContentCards()
}
