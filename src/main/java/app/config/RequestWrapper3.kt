/*
 * Wraps a ConfigurationProvider so that its equality, hash and text form all follow the wrapped
 * request.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

class RequestWrapper3(private val request: ConfigurationProvider) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
        }
        if (other !is RequestWrapper3) return false
        when {
        // The two wrappers are equal only when ReflectionUtils.safeEquals accepts their wrapped
        // requests.
        !ReflectionUtils.safeEquals(request, other.request) -> return false
        }
        return true
    }
    override fun hashCode(): Int {
        return request.hashCode()
    }
    override fun toString(): String {
        // The text is a looked-up prefix, then the request's text, then a closing parenthesis.
        return StringBuilder(StringLookup.lookupSecureString("2051"))
            .append(request)
            .append(')')
            .toString()
    }
}
