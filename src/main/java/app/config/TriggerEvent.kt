package app.config

import app.broadcast.TimeProvider
import org.json.JSONObject

/**
 * Something that happened that the server's triggers can answer with an action: its [type] (what the
 * trigger conditions match on), when it happened (milliseconds), and the logged event behind it, if any.
 */
abstract class TriggerEvent(val timestamp: Long = TimeProvider.nowInMilliseconds()) {
    abstract val type: String

    /** The logged event behind this trigger event, if any. */
    open val action: TriggerEventBase? = null

    fun timestamp(): Long = timestamp

    fun eventType(): String = type

    open fun userId(): String? = (action as? Event)?.userId

    /** What the trigger conditions read besides the type (a name, a product id, properties). */
    open fun eventData(): TriggerEventBase? = action

    override fun toString(): String = "$type@$timestamp"
}

/**
 * A purchase as a trigger event: the product [productId], its properties, and the purchase event that
 * was logged for it.
 */
class PurchaseEvent(
    val productId: String,
    val properties: cards.sync.model.properties.EventProperties?,
    override val action: TriggerEventBase,
) : TriggerEvent() {
    override val type: String = EventType.PURCHASE.serializedName()
}

/** The trigger event new triggered actions are tried with at once ([TriggerManager.updateTriggeredActions]). */
class ForcedTriggerEvent : TriggerEvent() {
    override val type: String = EventType.TRIGGER.serializedName()
}

/** The start of session [sessionId], handed to the triggers once their list is in ([SessionCoordinator]). */
class SessionStartTriggerEvent(val sessionId: SessionId, timestamp: Long) : TriggerEvent(timestamp) {
    override val type: String = EventType.SESSION_START.serializedName()
}

/** The end of the session that was open while new triggers were requested. */
class SessionEnded : TriggerEvent() {
    override val type: String = EventType.SESSION_DURATION.serializedName()
}

/** A logged event (a custom event, a location) as a trigger event of its type. */
class LoggedTriggerEvent(override val action: TriggerEventBase) : TriggerEvent() {
    override val type: String = action.eventType.serializedName()
}
