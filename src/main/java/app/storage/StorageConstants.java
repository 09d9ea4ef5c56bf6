/*
 * Holds string constants resolved once, at class load, through StringLookup. APP_SETTINGS_DEFAULT
 * is the Base64 encoding of a looked-up string's bytes in the platform charset, with the trailing
 * line break that Base64.DEFAULT adds.
 */
package app.storage;

import android.util.Base64;

import app.crypto.StringLookup;

public class StorageConstants {
    public static final String ANDROID_EXTERNAL_FILES_FOLDER = StringLookup.lookupSecureString("31024");
    public static final String ANDROID_INTERNAL_FILES_FOLDER = StringLookup.lookupSecureString("31025");
    public static final String DEFAULT_GROUP_NAME = StringLookup.lookupSecureString("31026");
    public static final String APP_SETTINGS_DEFAULT = Base64.encodeToString(StringLookup.lookupPlainString("31027").getBytes(),
            Base64.DEFAULT);
}
