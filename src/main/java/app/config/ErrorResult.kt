/*
 * Value type for a failed request that pairs an optional error message with the
 * ConfigurationProvider that was sent. Equality, hashing and text are all built from both fields.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

class ErrorResult(override val errorMessage: String?, val originalRequest: ConfigurationProvider) : ResponseError {

    override fun equals(other: Any?): Boolean {
        return other is ErrorResult && ReflectionUtils.safeEquals(errorMessage, other.errorMessage) && ReflectionUtils.safeEquals(originalRequest, other.originalRequest)
    }

    override fun hashCode(): Int {
        // A null message contributes 0, matching the null-tolerant comparison in equals.
        return 31 * (errorMessage?.hashCode() ?: 0) + originalRequest.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(StringLookup.lookupSecureString("650")).append(errorMessage).append(StringLookup.lookupSecureString("651")).append(originalRequest).append(')').toString()
    }
}
