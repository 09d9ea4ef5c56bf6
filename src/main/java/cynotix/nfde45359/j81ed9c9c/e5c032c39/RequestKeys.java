/*
 * Holds three request key strings, each resolved once from StringLookup when the class first
 * initializes.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import app.crypto.StringLookup;

public class RequestKeys {
    static final String CLIENT_NONCE = StringLookup.lookupSecureString("17632");
    static final String MEDIA_SIGNATURE = StringLookup.lookupSecureString("17633");
    static final String VIDEO_AUTH = StringLookup.lookupSecureString("17634");
}
