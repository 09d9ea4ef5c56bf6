/*
 * Describes one document to capture by id, side, type and whether NFC reading is supported. It is
 * a Serializable value whose equality, hash and text form are written out by hand over those four
 * fields in declaration order.
 */
package sdk.core.capture.flow.document.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import java.io.Serializable
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType

public data class DocumentDescriptor @JvmOverloads constructor(
    public val id: String,
    public val side: DocumentSide,
    public val type: DocumentType,
    public val nfcSupported: Boolean = false
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDescriptor) return false
        
        if (!ReflectionUtils.safeEquals(this.id, other.id)) return false
        if (this.side != other.side) return false
        if (this.type != other.type) return false
        if (this.nfcSupported != other.nfcSupported) return false
        return true
    }
    
    /**
     * Folds the fields with multiplier 31 and wraps on Int overflow. For an id hash of 2, side
     * hash 3, type hash 5 and nfcSupported true, it gives ((2*31+3)*31+5)*31+1 = 62621.
     */
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + side.hashCode()
        result = 31 * result + type.hashCode()
        // the flag contributes 1 or 0
        result = 31 * result + (if (nfcSupported) 1 else 0)
        return result
    }
    
    override fun toString(): String {
        var result: String = StringLookup.lookupSecureString("16526")
        result += this.id
        result += StringLookup.lookupSecureString("16527")
        result += this.side
        result += StringLookup.lookupSecureString("16528")
        result += this.type
        result += StringLookup.lookupSecureString("16529")
        result += this.nfcSupported
        result += ')'
        return result
    }
}
