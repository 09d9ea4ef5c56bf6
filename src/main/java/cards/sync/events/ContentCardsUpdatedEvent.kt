package cards.sync.events

import org.json.JSONArray

/** Tells the app the content cards a response brought ([app.config.ContentCardsStorage.updateCards]). */
data class ContentCardsUpdatedEvent(val cards: JSONArray, val syncId: String, val timestampSeconds: Long)
