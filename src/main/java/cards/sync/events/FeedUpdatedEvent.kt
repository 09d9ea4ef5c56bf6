package cards.sync.events

import org.json.JSONArray

/** Tells the app the news feed a response brought ([app.config.FeedStorageProvider.updateFeed]). */
data class FeedUpdatedEvent(val feed: JSONArray, val syncId: String, val timestampSeconds: Long)
