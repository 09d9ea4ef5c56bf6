/*
 * Exposes the SDK version string, resolved once when the object initializes.
 */
package support.android.internal

import app.crypto.StringLookup

object SdkVersion {
    /**
     * SDK version string.
     */
    @JvmField
    val VERSION: String = StringLookup.lookupSecureString("23876")
}
