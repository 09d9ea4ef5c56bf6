package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

/**
 * Wraps a single [request] so it can be passed around as one value.
 */
class RequestHolder2(val request : ConfigurationProvider) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestHolder2) return false

        // Two holders are equal exactly when their requests match under
        // ReflectionUtils.safeEquals, and a holder always equals itself.
        if (!ReflectionUtils.safeEquals(request, other.request)) return false

        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        // The output is the looked-up prefix, then the request's own string form, then a closing
        // parenthesis.
        return StringBuilder(StringLookup.lookupSecureString("1533")).append(request).append(')').toString()
    }
}
