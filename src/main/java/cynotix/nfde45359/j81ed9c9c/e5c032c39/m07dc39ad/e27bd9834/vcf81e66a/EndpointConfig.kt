/*
 * Holds two optional URLs as a serializable value with hand-written equality, hashing and text
 * form; equals and hashCode both read only the two URL fields.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834.vcf81e66a

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import kotlinx.serialization.Serializable

/** Endpoint configuration: optional base and auth URLs. */
@Serializable
data class EndpointConfig(
    val baseUrl: String? = null,
    val authUrl: String? = null,
) : java.io.Serializable {

    /**
     * Both functions have empty bodies, so calling them in any order leaves no state changed.
     */
    companion object {
        @JvmStatic
        fun ensureInitialized() {
        }

        @JvmStatic
        fun resetState() {
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EndpointConfig) return false
        if (!ReflectionUtils.safeEquals(baseUrl, other.baseUrl)) return false
        if (!ReflectionUtils.safeEquals(authUrl, other.authUrl)) return false
        return true
    }

    override fun hashCode(): Int {
        // Null counts as zero: both null gives 0, and a null baseUrl with an authUrl hash of h
        // gives h.
        var r = baseUrl?.hashCode() ?: 0
        r = 31 * r + (authUrl?.hashCode() ?: 0)
        return r
    }

    /**
     * A null field is appended as the text null between the looked-up labels.
     */
    override fun toString(): String = buildString {
        append(StringLookup.lookupSecureString("18907"))
        append(baseUrl)
        append(StringLookup.lookupSecureString("18908"))
        append(authUrl)
        append(')')
    }
}
