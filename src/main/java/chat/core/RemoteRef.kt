/*
 * Holds an id and an optional external id, comparing and hashing both fields so two refs with
 * equal values match.
 */
package chat.core

import app.reflect.ReflectionUtils
import app.crypto.StringLookup

/**
 * Data class holding a remote ref's id and optional external id
 */
data class RemoteRef(
    val id: String,
    val externalId: String?
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is RemoteRef &&
            ReflectionUtils.safeEquals(id, other.id) &&
            ReflectionUtils.safeEquals(externalId, other.externalId))
    }

    override fun hashCode(): Int {
        // A null externalId hashes to 0, so the result is then just the id's hash times 31.
        return id.hashCode() * 31 + externalId.hashCode()
    }

    override fun toString(): String {
        return "${StringLookup.lookup("23806")}$id${StringLookup.lookup("23807")}$externalId${StringLookup.lookup("23808")}"
    }
}
