/*
 * Wraps one ConfigurationProvider, delegating equality (through ReflectionUtils.safeEquals), hash
 * and text to it, so holders of equal requests match as keys.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

class RequestHolder(private val request: ConfigurationProvider) {

    override fun equals(other: Any?): Boolean {
        return other is RequestHolder && ReflectionUtils.safeEquals(request, other.request)
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(StringLookup.lookupSecureString("466")).append(request).append(')').toString()
    }
}
