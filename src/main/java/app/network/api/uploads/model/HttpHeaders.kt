/*
 * Keeps a private value, looked up once through StringLookup in the companion object, that no code
 * outside the class can read.
 */
package app.network.api.uploads.model

import app.crypto.StringLookup

class HttpHeaders {
    private companion object {
        private val HEADER_ACCEPT_LANGUAGE = StringLookup.lookupSecureString("19135")
    }
}
