/*
 * Writes log lines made of a level, a tag and a message, joined by looked-up separators, to
 * OkHttp's default logger. LogShortcuts fixes the level for two calls.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import app.crypto.StringLookup;

import okhttp3.logging.HttpLoggingInterceptor;

public class LogWriter {

    public static class LogShortcuts {

        public static void d(String tag, String message) {
            LogWriter.write(StringLookup.lookupSecureString("17572"), tag, message);
        }

        public static void e(String tag, String message) {
            LogWriter.write(StringLookup.lookupSecureString("17573"), tag, message);
        }
    }

    public static void write(String level, String tag, String message) {
        // String concatenation prints a null tag or message as "null" rather than failing.
        HttpLoggingInterceptor.Logger.DEFAULT.log(level + StringLookup.lookupSecureString("17536") + tag + StringLookup.lookupSecureString("17537") + message);
    }
}
