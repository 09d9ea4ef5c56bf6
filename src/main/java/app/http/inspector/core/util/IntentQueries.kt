package app.http.inspector.core.util

import android.content.Intent

/** The channel key a conversation screen's Intent carries (the extra that [storeCredentials] writes); empty if none. */
object IntentQueries {
    fun extractQuery(intent: Intent): String = loadCredentials(intent).orEmpty()
}
