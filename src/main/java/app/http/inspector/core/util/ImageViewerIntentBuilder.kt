/*
 * Builds an Intent for ConversationActivity that carries the channel key in query form, with
 * optional flags.
 */
package app.http.inspector.core.util

import android.content.Context
import android.content.Intent
import chat.core.ChannelKey

internal class ImageViewerIntentBuilder(context: Context, credentials: ChannelKey) {
    private val intent: Intent = Intent(context, ConversationActivity::class.java)

    init {
        storeCredentials(intent, ChannelKey.toQuery(credentials))
    }

    fun withFlags(flags : Int) : ImageViewerIntentBuilder {
        // Assignment replaces any earlier flags rather than adding to them.
        intent.flags = flags
        return this
    }

    fun build() : Intent {
        return intent
    }
}
