/*
 * Collects the endpoint path strings for uploads, documents, NFC properties and SDK configuration.
 * Each one is resolved from StringLookup by its numeric key during static initialization, so every
 * value is fixed once the class loads.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import app.crypto.StringLookup;

class UploadPaths {
    /**
     * These fields are package-private and static: only code in this package can read them, and it
     * needs no instance to do so.
     */
    static final String ALL_SUPPORTED_DOCUMENTS = StringLookup.lookupSecureString("17519");
    static final String AUTH_UPLOAD = StringLookup.lookupSecureString("17520");
    static final String DOCUMENT_MEDIA_UPLOAD = StringLookup.lookupSecureString("17521");
    static final String DOCUMENT_UPLOAD = StringLookup.lookupSecureString("17522");
    static final String DOCUMENT_VIDEO_UPLOAD = StringLookup.lookupSecureString("17523");
    static final String LIVE_PHOTO_UPLOAD = StringLookup.lookupSecureString("17524");
    static final String LIVE_VIDEO_CHALLENGE = StringLookup.lookupSecureString("17525");
    static final String LIVE_VIDEO_UPLOAD = StringLookup.lookupSecureString("17526");
    static final String NFC_PROPERTIES = StringLookup.lookupSecureString("17527");
    static final String SDK_CONFIGURATION = StringLookup.lookupSecureString("17528");
}
