/*
 * Runs an external program with key as its argument and returns the first line it prints. If
 * running it throws, or it prints nothing so readLine yields null into the non-null String, the
 * error is logged and a fallback string is returned.
 */
package app.config

import app.broadcast.Logger2.Priority.E
import app.broadcast.Logger2.log
import app.crypto.StringLookup

object CommandRunner {
    @JvmStatic
    fun executeCommand(key: String): String {
        return try {
            val s: String = Runtime.getRuntime()
                .exec(arrayOf(StringLookup.lookupSecureString("2055"), key))
                .inputStream
                .bufferedReader()
                .readLine()
            s
        } catch (e: Exception) {
            log(E, e) { StringLookup.lookupSecureString("2052") }
            StringLookup.lookupSecureString("2058")
        }
    }
}
