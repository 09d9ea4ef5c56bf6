/*
 * Wraps a Session and refuses one that reports itself closed when constructed. Two wrappers are
 * equal when ReflectionUtils.areEqual accepts their sessions, and the hash comes from the session
 * itself.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

/**
 * Wrapper around a session; the session must not be closed.
 */
class SessionWrapper(val session: Session) {
    init {
        // require throws IllegalArgumentException with the looked-up message, so no wrapper is
        // built around a session already closed at that moment.
        require(!session.isClosed()) { StringBuilder(StringLookup.lookupSecureString("1037")).toString() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionWrapper) return false
        if (!ReflectionUtils.areEqual(session, other.session)) return false
        return true
    }

    override fun hashCode(): Int {
        return session.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(StringLookup.lookupSecureString("1038")).append(session).append(')').toString()
    }
}
