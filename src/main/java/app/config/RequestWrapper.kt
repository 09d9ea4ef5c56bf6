/*
 * Wraps a ConfigurationProvider so that equality, hashing and the text form all follow the wrapped
 * provider.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

class RequestWrapper(
    private val request: ConfigurationProvider
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestWrapper) return false
        // Distinct wrappers are equal exactly when ReflectionUtils.safeEquals accepts their two
        // providers.
        if (!ReflectionUtils.safeEquals(request, other.request)) return false
        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return StringLookup.lookupSecureString("464") + request + ')'
    }
}
