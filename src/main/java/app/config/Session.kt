package app.config

import app.broadcast.TimeProvider
import app.crypto.StringLookup
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * One session of the app's user: its id, start and end time (seconds) and whether it is sealed (closed
 * for good). [SessionStore] keeps it as the JSON of [toJson]; the JSON constructor reads that back.
 */
open class Session(
    private val sessionId: SessionId,
    private val startTime: Double,
    private var endTime: Double?,
    private var sealed: Boolean,
) {
    constructor(json: JSONObject) : this(
        SessionId.fromString(json.getString(StringLookup.lookupSecureString("1487"))),
        json.getDouble(START_TIME),
        if (json.has(END_TIME)) json.getDouble(END_TIME) else null,
        json.optBoolean(SEALED, false),
    )

    fun getSessionId(): SessionId = sessionId

    fun getStartTime(): Double = startTime

    open fun getEndTime(): Double? = endTime

    open fun setEndTime(value: Double?) {
        endTime = value
    }

    fun isSealed(): Boolean = sealed

    fun setSealed(value: Boolean) {
        sealed = value
    }

    /** An ended session has an end time. */
    fun isEnded(): Boolean = getEndTime() != null

    /** A closed session is sealed: nothing is added to it any more. */
    fun isClosed(): Boolean = sealed

    /** Whole seconds from the start to the end (to now while the session runs), never negative. */
    fun getDuration(): Long =
        max(0L, ((getEndTime() ?: TimeProvider.nowInSecondsPrecise()) - startTime).roundToLong())

    fun toJson(): JSONObject = JSONObject()
        .put(StringLookup.lookupSecureString("1487"), sessionId.toString())
        .put(START_TIME, startTime)
        .putOpt(END_TIME, getEndTime())
        .put(SEALED, sealed)

    override fun equals(other: Any?): Boolean = other is Session && other.toJson().toString() == toJson().toString()

    override fun hashCode(): Int = sessionId.hashCode()

    override fun toString(): String = toJson().toString()

    private companion object {
        const val START_TIME = "start_time"
        const val END_TIME = "end_time"
        const val SEALED = "is_sealed"
    }
}

/** [Session] under the name [SessionRecord] extends. */
typealias SessionBase = Session

/** A session's id: [UserData] under this name. */
typealias SessionId = UserData

/** Where sessions are kept ([SessionStore]). */
interface SessionStorage {
    fun getSession(): Session?
    fun saveSession(session: Session)
    fun removeSession(sessionId: String)
}
