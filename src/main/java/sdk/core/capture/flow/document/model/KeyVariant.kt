/*
 * Defines a closed set of keys: fifteen singleton objects, each holding a fixed string fetched
 * from StringLookup when the object is first initialized, plus FailureKey, which carries a message
 * alongside its own fixed key. The private constructor limits subclasses to those nested here, so
 * a when over KeyVariant can be exhaustive. The internal key is readable only inside this module.
 */
package sdk.core.capture.flow.document.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker()
public sealed class KeyVariant private constructor(internal val key: String) {
    public object KeyVariantA : KeyVariant(StringLookup.lookupSecureString("16617"))
    public object KeyVariantB : KeyVariant(StringLookup.lookupSecureString("16586"))
    public object KeyVariantC : KeyVariant(StringLookup.lookupSecureString("16625"))
    public object KeyVariantD : KeyVariant(StringLookup.lookupSecureString("16613"))
    public object KeyVariantE : KeyVariant(StringLookup.lookupSecureString("16576"))
    public object KeyVariantF : KeyVariant(StringLookup.lookupSecureString("16601"))
    public object KeyVariantG : KeyVariant(StringLookup.lookupSecureString("16539"))
    public object KeyVariantH : KeyVariant(StringLookup.lookupSecureString("16536"))
    public object KeyVariantI : KeyVariant(StringLookup.lookupSecureString("16626"))
    public object KeyVariantJ : KeyVariant(StringLookup.lookupSecureString("16634"))
    public object KeyVariantK : KeyVariant(StringLookup.lookupSecureString("16627"))
    public object KeyVariantL : KeyVariant(StringLookup.lookupSecureString("16633"))
    public object KeyVariantM : KeyVariant(StringLookup.lookupSecureString("16587"))
    public object KeyVariantN : KeyVariant(StringLookup.lookupSecureString("16639"))
    public object KeyVariantO : KeyVariant(StringLookup.lookupSecureString("16589"))
    /**
     * Unlike the singletons, FailureKey instances compare by message only. The key is the same for
     * every instance and plays no part in equality, hashing or toString.
     */
    public data class FailureKey(
        val message: String
    ) : KeyVariant(StringLookup.lookupSecureString("16610")) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KeyVariant.FailureKey) return false
            
            if (!ReflectionUtils.safeEquals(this.message, other.message)) return false
            return true
        }
        
        /**
         * Uses only the message's hash, in line with equals, which also looks only at message.
         */
        override fun hashCode(): Int {
            return message.hashCode()
        }
        
        /**
         * The text form is a looked-up prefix, then the message, then a closing parenthesis.
         */
        override fun toString(): String {
            var result: String = StringLookup.lookupSecureString("16612")
            result += this.message
            result += ')'
            return result
        }
    }
}
