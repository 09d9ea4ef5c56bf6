package app.config

import android.content.Context
import cards.sync.json.JsonSerializable
import org.json.JSONArray
import org.json.JSONObject

/** An action the server's triggers run for a matching [TriggerEvent]. */
interface TriggerAction : JsonSerializable<Any?> {
    val id: String

    /** Its schedule: delay, time to live, priority, re-eligibility. */
    val properties: JsonModel

    /** The actions to fall back to, in order, when this one fails. */
    var actionQueue: ActionQueue?

    fun accepts(event: TriggerEvent): Boolean

    /** Hands the action where its fetched assets are ([ActionStore.getState]). */
    fun setStoredState(state: Map<String, String>)

    /** Runs the action for [triggerEvent]; it may no longer run after [triggeredActionDisplayExpirationTimestamp]. */
    fun trigger(context: Context, internalEventPublisher: InternalEventMessenger, triggerEvent: TriggerEvent, triggeredActionDisplayExpirationTimestamp: Long)
}

/** The fallback actions of a triggered action, handed out one by one. */
class ActionQueue(actions: List<TriggerAction>) {
    private val remaining = ArrayDeque(actions)

    fun next(): TriggerAction? = remaining.removeFirstOrNull()
}

/** The trigger data of an in-app message ([InAppMessageParser.parseTriggerData]). */
class TriggerData(private val json: JSONObject) {
    fun getValue(): String = json.toString()
}

/**
 * A triggered action as the server sends it: an id, a schedule ([ScheduleConfigData] from its `data`
 * object) and the trigger conditions it accepts an event under. Its subclasses run it ([trigger] or
 * [display]).
 */
abstract class Campaign(json: JSONObject) : TriggerAction {
    private val json = JSONObject(json.toString())
    override val id: String = json.getString("id")
    override val properties: JsonModel = ScheduleConfigData(json.optJSONObject("data") ?: JSONObject())
    override var actionQueue: ActionQueue? = null
    private val conditions = TriggerParser.parseTriggerConditions(json.optJSONArray("trigger_condition") ?: JSONArray())

    /** An event is accepted while the schedule's window is open and one condition matches it. */
    override fun accepts(event: TriggerEvent): Boolean {
        val start = properties.timestamp
        val end = properties.expiresAt
        if (start != -1L && event.timestamp < start) return false
        if (end != -1L && event.timestamp > end) return false
        return conditions.any { it.accepts(event) }
    }

    fun scheduleConfig(): JsonModel = properties

    fun getTriggerData(): TriggerData = InAppMessageParser.parseTriggerData(json) ?: TriggerData(JSONObject())

    abstract fun setAssetPaths(remoteAssetToLocalAssetPaths: Map<String, String>)

    override fun setStoredState(state: Map<String, String>) = setAssetPaths(state)

    /** The remote assets to fetch before the action runs. */
    open fun getAssets(): List<RemotePath> = emptyList()

    open fun getPrefetchRequests(): List<RemotePath> = getAssets()

    /** Runs the action for [triggerEvent]; by default it is displayed. */
    override fun trigger(context: Context, internalEventPublisher: InternalEventMessenger, triggerEvent: TriggerEvent, triggeredActionDisplayExpirationTimestamp: Long) =
        display(context, internalEventPublisher, triggerEvent, triggeredActionDisplayExpirationTimestamp)

    open fun display(context: Context, internalEventPublisher: InternalEventMessenger, triggerEvent: TriggerEvent, triggeredActionDisplayExpirationTimestamp: Long) {}

    open fun toJson(): JSONObject? = JSONObject(json.toString())

    override fun forJsonPut(): Any? = toJson()

    override fun toString(): String = json.toString()
}

/** A remote asset of a triggered action and the kind of path it is. */
class RemotePath(val pathType: PathType, val remoteUrl: String) {
    override fun equals(other: Any?): Boolean = other is RemotePath && other.pathType == pathType && other.remoteUrl == remoteUrl

    override fun hashCode(): Int = 31 * pathType.hashCode() + remoteUrl.hashCode()

    override fun toString(): String = "$pathType $remoteUrl"
}

enum class PathType { IMAGE, VIDEO, FILE, PRIMARY, SECONDARY, ALL }
