/*
 * Groups the optional document, face and proof-of-address results of one identity capture into a
 * mutable Serializable holder. All three fields start as null and may be set later through their
 * var properties.
 */
package sdk.core.capture.flow.document.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import java.io.Serializable

public data class IdentityCapture(
    public var document: DocumentCapture? = null,
    public var face: FaceData? = null,
    public var poa: ProofOfAddress? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityCapture) return false
        
        // Each nullable field is compared through ReflectionUtils.safeEquals in the order
        // document, face, poa, stopping at the first mismatch.
        if (!ReflectionUtils.safeEquals(this.document, other.document)) return false
        if (!ReflectionUtils.safeEquals(this.face, other.face)) return false
        if (!ReflectionUtils.safeEquals(this.poa, other.poa)) return false
        return true
    }
    
    override fun hashCode(): Int {
        // A null field contributes 0, so an instance with all fields null hashes to 0. With only
        // face set, to hash 7, it gives (0*31+7)*31+0 = 217.
        var result: Int = document?.hashCode() ?: 0
        result = 31 * result + (face?.hashCode() ?: 0)
        result = 31 * result + (poa?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        var result: String = StringLookup.lookupSecureString("16491")
        result += this.document
        result += StringLookup.lookupSecureString("16492")
        result += this.face
        result += StringLookup.lookupSecureString("16493")
        result += this.poa
        result += ')'
        return result
    }
    
    public companion object {
        private const val serialVersionUID: Long = 1L
    }
}
