/*
 * Holds the current set of trigger actions, each saved as a JSON string in a per-user
 * SharedPreferences file, and matches incoming trigger events against them. Events enter through
 * trigger() and are queued under eventLock. The queue is drained only while pendingCount is zero:
 * each RequestHolder raises the count, and each RequestWrapper lowers it and drains again. For
 * each event, findMatchingAction picks the eligible action with the highest priority under
 * triggerLock and attaches the other eligible ones as its ActionQueue, and scheduleTriggeredAction
 * runs it after a delay. When an action fails, triggerWithFailure moves on to the next action in
 * that queue, and updateTriggeredActions replaces the whole set.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.broadcast.IdentityUtils
import app.broadcast.JsonMerger
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import app.coroutines.DelayedScope
import app.crypto.StringLookup
import app.device.ui.PreferenceStringReader
import app.featureflags.ActionEvent
import app.messages.AppContextHelper
import cards.sync.failure.InAppMessageFailureType
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import org.json.JSONObject

/**
 * Acts as a TriggerSink; building it loads the stored actions and subscribes to the internal
 * publisher at once, so it starts counting requests as soon as it exists.
 */
class TriggerManager(
    context: Context,
    private val brazeManager: SdkManager,
    private val internalEventPublisher: InternalEventMessenger,
    private var externalEventPublisher: InternalEventMessenger,
    configurationProvider: AppContextHelper,
    userId: String?,
    apiKey: String
) : TriggerSink {

    companion object {
        private val TAG = Logger2.tagFor(TriggerManager::class.java)

        /** Extra time added to the delay when an action has no time-to-live of its own. */
        private val maxDelayMillis = TimeUnit.SECONDS.toMillis(30)

        /** Reports a failed trigger action to the [SdkManager]. */
        @JvmStatic
        fun reportFailure(brazeManager: SdkManager, triggerAnalyticsId: String,
                          inAppMessageFailureType: InAppMessageFailureType) {
            // An info line is always logged, but with a blank analytics id nothing is sent.
            // Otherwise the failure event is passed to logEvent only when Event returns a non-null
            // value.
            Logger2.log(TAG, Logger2.Level.I) {
                StringLookup.lookupSecureString("895") + inAppMessageFailureType
            }
            if (triggerAnalyticsId.isBlank()) {
                Logger2.log(TAG) { StringLookup.lookupSecureString("896") + inAppMessageFailureType }
                return
            }
            Event.logInAppMessageFailure(triggerAnalyticsId, inAppMessageFailureType)?.let(brazeManager::logEvent)
        }

        /**
         * A ForcedTriggerEvent always passes. Any other event passes when now is at least
         * nextIntervalTimestamp. For example, lastDisplayTime 100, retryCount -1, a minimum
         * interval of 30, statusCode 5 and a clock at 126 give now = 131 and a threshold of 130,
         * so it returns true.
         */
        @JvmStatic
        fun shouldDisplayAction(
            triggerEvent: TriggerEvent,
            action: TriggerAction,
            lastDisplayTime: Long,
            minSecondsIntervalBetweenActions: Long
        ): Boolean {
            when (triggerEvent) {
                is ForcedTriggerEvent -> {
                    Logger2.log(TAG) { StringLookup.lookupSecureString("873") }
                    return true
                }
            }

            // statusCode is the same value scheduleTriggeredAction turns from seconds into its
            // launch delay, so the check is made against the time the action would fire.
            val now = TimeProvider.nowSeconds() + action.properties.statusCode

            val retryMillis = action.properties.retryCount
            val nextIntervalTimestamp =
                if (retryMillis != -1) {
                    Logger2.log(TAG) { StringLookup.lookupSecureString("881") + retryMillis }
                    lastDisplayTime + retryMillis
                } else {
                    lastDisplayTime + minSecondsIntervalBetweenActions
                }
            if (now >= nextIntervalTimestamp) {
                Logger2.log(TAG, Logger2.Level.I) {
                    StringLookup.lookupSecureString("884") + now + StringLookup.lookupSecureString("885") + nextIntervalTimestamp
                }
                return true
            } else {
                Logger2.log(TAG, Logger2.Level.I) {
                    StringLookup.lookupSecureString("888") + minSecondsIntervalBetweenActions + StringLookup.lookupSecureString("889") + nextIntervalTimestamp + StringLookup.lookupSecureString("890") + now
                }
                return false
            }
        }
    }

    /** Guards the map of triggered actions. */
    private val triggerLock = ReentrantLock()
    /**
     * Guards pendingEvents and its drain. It must be reentrant because trigger() calls
     * processPendingEvents while already holding it, and processPendingEvents locks it again.
     */
    private val eventLock = ReentrantLock()

    /** Application [Context]. */
    private val appContext: Context = context.applicationContext

    /** Time in seconds to wait between trigger actions. */
    private val minIntervalSeconds =
        configurationProvider.triggerActionMinimumTimeIntervalInSeconds

    /** [SharedPreferences] file name suffix. */
    private val prefsFileName = IdentityUtils.buildStorageSuffix(context, userId, apiKey)

    /** [SharedPreferences]. */
    val preferences: SharedPreferences =
        context.getSharedPreferences(StringLookup.lookupSecureString("947") + prefsFileName, Context.MODE_PRIVATE)

    /** Stored actions state manager. */
    private val actionStore = ActionStore(context, apiKey)

    /** Decides whether an action is eligible to run. */
    val conditionProvider = TriggerConditionProvider(context, userId, apiKey)

    /**
     * Written only by setRetryDelay and read by findMatchingAction as the last display time.
     * Volatile makes a write on one thread visible to matching on another.
     */
    @Volatile
    var lastTriggerTime = 0L
        private set

    /** [Map] of triggered actions by id. */
    private val triggeredActionsById = loadTriggeredActions()

    /**
     * Number of requests still outstanding. While it is above zero, trigger events wait in
     * pendingEvents instead of being matched.
     */
    val pendingCount = AtomicInteger(0)
    /**
     * ArrayDeque has no locking of its own, so trigger and processPendingEvents touch it only
     * while holding eventLock.
     */
    val pendingEvents: Queue<TriggerEvent> = ArrayDeque()

    /**
     * Runs after every property initializer above it, so the listeners never see an uninitialized
     * pendingCount or queue.
     */
    init {
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        Logger2.log(TAG, Logger2.Level.V) { StringLookup.lookupSecureString("1090") }

        internalEventPublisher.subscribe(
            { pendingCount.incrementAndGet() },
            RequestHolder::class.java
        )
        internalEventPublisher.subscribe(
            {
                // This decrements before draining. If other requests are still pending,
                // processPendingEvents returns without doing anything.
                pendingCount.decrementAndGet()
                processPendingEvents()
            },
            RequestWrapper::class.java
        )
    }

    override fun setRetryDelay(delay: Long) {
        // The value is stored as-is and shouldDisplayAction then treats it as lastDisplayTime.
        lastTriggerTime = delay
    }

    override fun trigger(triggerEvent: TriggerEvent) {
        eventLock.withLock {
            pendingEvents.add(triggerEvent)

            // If a request is in flight, the event stays queued until the RequestWrapper listener
            // drains it.
            if (pendingCount.get() == 0) {
                processPendingEvents()
            }
        }
    }

    /**
     * Takes the next action from the failed action's queue. Each action whose time-to-live has
     * already passed is reported as timed out and skipped by recursion. This continues until a
     * live action is scheduled or the queue is empty.
     */
    override fun triggerWithFailure(triggerEvent: TriggerEvent, failedAction: TriggerAction) {
        Logger2.log(TAG) { StringLookup.lookupSecureString("1055") + failedAction.id + StringLookup.lookupSecureString("1056") }
        val actionQueue = failedAction.actionQueue
        if (actionQueue == null) {
            Logger2.log(TAG) { StringLookup.lookupSecureString("1059") }
            return
        }

        // Continue processing the action queue
        val action = actionQueue.next()
        if (action == null) {
            Logger2.log(TAG) { StringLookup.lookupSecureString("1064") }
            return
        }

        // Passing the queue on lets a failure of this action continue with the one after it.
        action.actionQueue = actionQueue

        action.setStoredState(actionStore.getState(action))

        // The message will be dropped after this duration, called "ttlMillis" (time to live).
        val ttlMillis =
            if (action.properties.version != -1) triggerEvent.timestamp + action.properties.version
            else triggerEvent.timestamp + TimeUnit.SECONDS.toMillis(action.properties.statusCode.toLong()) + maxDelayMillis
        // With version -1, timestamp 1000 and statusCode 5, ttlMillis is 1000 + 5000 + 30000 =
        // 36000. With version 2000 it would be 3000.
        if (ttlMillis < TimeProvider.nowMillis()) {
            Logger2.log(TAG) { StringLookup.lookupSecureString("1068") + action.id }
            reportFailure(
                brazeManager,
                action.id,
                InAppMessageFailureType.INTERNAL_TIMEOUT_EXCEEDED
            )
            triggerWithFailure(triggerEvent, action)
            return
        }

        // The delay is measured from the event's timestamp, not from now. With timestamp 1000,
        // statusCode 5 and a clock at 4000, dueTime is 6000 and dueDelta is 2000. max clamps an
        // already-passed due time to 0.
        val dueTime = triggerEvent.timestamp + TimeUnit.SECONDS.toMillis(action.properties.statusCode.toLong())
        val dueDelta = max(0L, dueTime - TimeProvider.nowMillis())
        Logger2.log(TAG) { StringLookup.lookupSecureString("1079") + action.id + StringLookup.lookupSecureString("1080") + dueDelta + StringLookup.lookupSecureString("1081") }
        DelayedScope.launchAfter(dueDelta) {
            action.trigger(appContext, internalEventPublisher, triggerEvent, ttlMillis)
        }
    }

    override fun updateTriggeredActions(triggeredActions: List<TriggerAction>) {
        // Clear previous actions & build new ordered map of them
        val forced = ForcedTriggerEvent()
        var performForced = false
        triggerLock.withLock {
            triggeredActionsById.clear()
            // Clearing the editor makes the stored keys match the new list exactly. apply writes
            // to disk without blocking.
            val editor = preferences.edit().clear()
            Logger2.log(TAG) { StringLookup.lookupSecureString("1003") + triggeredActions.size + StringLookup.lookupSecureString("1004") }
            triggeredActions.forEach { triggerAction ->
                Logger2.log(TAG) { StringLookup.lookupSecureString("1020") + triggerAction.id + ' ' }
                // If ids repeat, the later action overwrites the earlier one both in the map and
                // in preferences.
                triggeredActionsById[triggerAction.id] = triggerAction
                editor.putString(triggerAction.id, triggerAction.forJsonPut().toString())

                // While we're iterating-about, check if there are any immediate actions to trigger
                if (triggerAction.accepts(forced)) {
                    performForced = true
                }
            }
            editor.apply()
        }

        // Update the state
        conditionProvider.registerActions(triggeredActions)
        // Action state is updated before the forced trigger below, so the forced event is matched
        // against the new actions' conditions and stored state.
        actionStore.updateActions(triggeredActions)

        if (performForced) {
            // Run the actions that accept the forced trigger event
            Logger2.log(TAG, Logger2.Level.I) { StringLookup.lookupSecureString("1024") }
            // This runs outside triggerLock. trigger takes eventLock, and matching then takes
            // triggerLock again on its own.
            trigger(forced)
        } else {
            Logger2.log(TAG) { StringLookup.lookupSecureString("1032") }
        }
    }

    fun processPendingEvents() {
        eventLock.withLock {
            // Events that arrive while requests are pending stay queued. The RequestWrapper
            // listener calls this method again when the count falls.
            if (pendingCount.get() > 0) {
                // Events are processed once the pending count drops back to zero
                return
            }

            Logger2.log(TAG) { StringLookup.lookupSecureString("912") }
            while (!pendingEvents.isEmpty()) {
                // If poll returns null, the loop simply re-checks isEmpty and ends.
                val triggerEvent = pendingEvents.poll() ?: continue

                processTriggerEvent(triggerEvent)
            }
        }
    }

    fun processTriggerEvent(triggerEvent: TriggerEvent) {
        Logger2.log(TAG) { StringLookup.lookupSecureString("915") + triggerEvent.type + StringLookup.lookupSecureString("916") }

        val matchingEvent = findMatchingAction(triggerEvent)
        if (matchingEvent != null) {
            scheduleTriggeredAction(triggerEvent, matchingEvent)
        } else when (triggerEvent.type) {
            StringLookup.lookupSecureString("958"), StringLookup.lookupSecureString("959"), StringLookup.lookupSecureString("960") -> {
                with(Logger2) {
                    this@TriggerManager.logFrom { StringLookup.lookupSecureString("917") + triggerEvent.type + StringLookup.lookupSecureString("918") }
                }
                externalEventPublisher.publish(ActionEvent(triggerEvent.type), ActionEvent::class.java)
            }
        }
    }

    fun scheduleTriggeredAction(
        event: TriggerEvent,
        action: TriggerAction
    ) {
        action.setStoredState(actionStore.getState(action))

        // ttlMillis is -1L when the action has no time-to-live.
        val ttlMillis = mapOf(true to event.timestamp + action.properties.version)
            .getOrDefault(action.properties.version != -1, -1L)

        // Unlike triggerWithFailure, this delay counts from now and not from the event's
        // timestamp. A statusCode of 5 waits 5000 ms.
        val dueTime = TimeUnit.SECONDS.toMillis(action.properties.statusCode.toLong())
        DelayedScope.launchAfter(dueTime) {
            Logger2.log(TAG) { StringLookup.lookupSecureString("971") + dueTime + StringLookup.lookupSecureString("972") }
            action.trigger(appContext, internalEventPublisher, event, ttlMillis)
        }
    }

    fun findMatchingAction(event: TriggerEvent): TriggerAction? {
        triggerLock.withLock {
            var matchingAction: TriggerAction? = null
            // Starting at Int.MIN_VALUE lets the first eligible action win. The strict > keeps the
            // earliest in insertion order on ties. For priorities 3, 5, 5, the first 5 is chosen.
            var maxPriority = Int.MIN_VALUE
            val actionQueue = ArrayList<TriggerAction>()
            triggeredActionsById.values.forEach { triggerAction ->
                when {
                    !triggerAction.accepts(event) -> return@forEach
                    !conditionProvider.accepts(triggerAction) -> return@forEach
                    !shouldDisplayAction(event, triggerAction, lastTriggerTime, minIntervalSeconds)
                -> return@forEach
                }
                Logger2.log(TAG) { StringLookup.lookupSecureString("919") + triggerAction.id + '.' }

                // Compare for based on priority
                val acitonPriority = triggerAction.properties.priority
                if (acitonPriority > maxPriority) {
                    maxPriority = acitonPriority
                    matchingAction = triggerAction
                }
                // Every eligible action is collected, including the current winner. The winner is
                // removed afterwards, so its queue holds only the alternatives.
                actionQueue.add(triggerAction)
            }
            if (matchingAction == null) {
                Logger2.log(TAG) { StringLookup.lookupSecureString("920") + event.type + StringLookup.lookupSecureString("921") }
                return null
            }
            actionQueue.remove(matchingAction)
            // An action can be returned by a later match too, and each match replaces its queue.
            matchingAction?.actionQueue = ActionQueue(actionQueue)
            Logger2.log(TAG) {
                val eventAction = event.action
                (StringLookup.lookupSecureString("966") +
                    (if (eventAction != null) JsonMerger.prettyPrint(eventAction.forJsonPut())
                    else StringLookup.lookupSecureString("967")) +
                    StringLookup.lookupSecureString("968") + matchingAction?.id + StringLookup.lookupSecureString("969")).trimIndent()
            }
            return matchingAction
        }
    }

    /**
     * Called during construction to fill triggeredActionsById. This works because preferences and
     * the SdkManager are already set by then.
     */
    fun loadTriggeredActions(): MutableMap<String, TriggerAction> {
        val triggeredActions: MutableMap<String, TriggerAction> = LinkedHashMap()
        val preferencesMap = preferences.all
        if (preferencesMap != null && preferencesMap.isNotEmpty()) {
            // Keys are copied to a set so the loop runs over a fixed snapshot of the preference
            // keys.
            val keys = preferencesMap.keys.toSet()
            // The first exception, such as malformed JSON, ends the loop. Actions added before it
            // are kept, and the ones after it are not loaded.
            try {
                keys.forEach { key ->
                    val actionJson = PreferenceStringReader.getString(preferences, key, null)
                    if (actionJson.isNullOrBlank()) {
                        Logger2.log(TAG, Logger2.Level.W) {
                            StringLookup.lookupSecureString("1039") + key +
                                StringLookup.lookupSecureString("1040")
                        }
                        return@forEach
                    }
                    val jsonObject = JSONObject(actionJson)
                    // An action the parser rejects is skipped without a log line.
                    val triggerAction = TriggerParser.parseAction(jsonObject, brazeManager)
                        ?: return@forEach
                    Logger2.log(TAG) { StringLookup.lookupSecureString("1043") + triggerAction.id + StringLookup.lookupSecureString("1044") }
                    triggeredActions[triggerAction.id] = triggerAction
                }
            } catch (e: Exception) {
                Logger2.log(TAG, Logger2.Level.E, e) { StringLookup.lookupSecureString("1050") }
            }
        }
        return triggeredActions
    }
}
