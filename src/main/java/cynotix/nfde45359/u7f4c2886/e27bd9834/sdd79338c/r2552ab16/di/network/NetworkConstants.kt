/*
 * Holds the shared five-second connect, read and write timeouts, and a base URL read through
 * StringLookup when the companion object first initializes.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network

import app.crypto.StringLookup

/**
 * Common network constants
 */
internal class NetworkConstants {

    companion object {
        const val NETWORK_CONNECT_TIMEOUT_MS = 5000L
        const val NETWORK_READ_TIMEOUT_MS = 5000L
        const val NETWORK_WRITE_TIMEOUT_MS = 5000L
        @JvmField
        val ONFIDO_API_BASE_URL: String = StringLookup.lookupSecureString("8559")

    }
}
