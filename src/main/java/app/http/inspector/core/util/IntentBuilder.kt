/*
 * Builds an Intent that opens WebViewActivity and carries the credentials given at construction.
 * The chained methods change that same Intent, and build returns it.
 */
package app.http.inspector.core.util

import android.content.Context
import android.content.Intent

class IntentBuilder(context: Context, credentials: String) {
    private val intent = Intent(context, WebViewActivity::class.java).apply {
        putCredentials(this, credentials)
    }

    /**
     * Replaces any flags already set instead of adding to them.
     */
    fun withFlags(flags: Int) = apply { intent.flags = flags }
    fun withUri(uri: String) = apply { putUri(intent, uri) }
    fun build() = intent
}
