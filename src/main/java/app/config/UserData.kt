/*
 * Wraps a UUID session id, created at random or parsed from text, and uses its string form for
 * toString, sessionId and JSON output.
 */
package app.config

import app.json.JsonSerializable
import java.util.UUID

class UserData(private val sessionIdUuid: UUID) : JsonSerializable {

    private val sessionIdString = sessionIdUuid.toString()

    companion object {
        @JvmStatic
        fun random() = UserData(UUID.randomUUID())
        // UUID.fromString throws on malformed text, so a bad id fails here.
        @JvmStatic
        fun fromString(sessionId: String) = UserData(UUID.fromString(sessionId))
    }

    val sessionId: String
        get() = sessionIdString

    override fun toString() = sessionIdString

    /**
     * Compares UUIDs, not strings, so ids differing only in hex letter case are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            !is UserData -> false
            else -> sessionIdUuid == other.sessionIdUuid
        }
    }

    override fun hashCode() = sessionIdUuid.hashCode()

    override fun forJsonPut(): Any = sessionId
}
