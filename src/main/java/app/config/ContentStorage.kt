package app.config

import android.content.Context
import app.broadcast.TimeProvider
import cards.sync.events.ContentCardsUpdatedEvent
import cards.sync.events.FeedUpdatedEvent
import org.json.JSONArray
import org.json.JSONObject
import cards.sync.enums.CardKey
import cards.sync.models.cards.Card
import cards.sync.storage.CardStorageProvider

/** Keeps the content cards the last response brought, per API key, and when they came. */
class ContentCardsStorage(context: Context, apiKey: String, private val manager: SdkManager) : CardStorageProvider<ContentCardsUpdatedEvent> {
    private val prefs = context.getSharedPreferences("engagement.content_cards.$apiKey", Context.MODE_PRIVATE)

    /** Stores the cards of [cardData] and tells the app about them. */
    fun updateCards(cardData: CardData, syncId: String): ContentCardsUpdatedEvent? {
        val cards = cardData.contents ?: JSONArray()
        val now = TimeProvider.nowInSeconds()
        prefs.edit().putString(CARDS, cards.toString()).putLong(UPDATED_AT, now).putLong(SYNCED_AT, now).apply()
        return ContentCardsUpdatedEvent(cards, syncId, now)
    }

    /** The cards kept, as the SDK's card classes ([CardFactory]); cards of unknown kinds are left out. */
    fun getCards(): List<Card> = CardFactory.createCards(storedCards(), CardKey.Provider(true), manager, this, CardDataProvider())

    fun createCard(json: JSONObject): Card? = CardFactory.createCard(json, CardKey.Provider(true), manager, this, CardDataProvider())

    /** The cards kept, as the event the app is told about them with. */
    override fun createUpdatedEvent(): ContentCardsUpdatedEvent = ContentCardsUpdatedEvent(storedCards(), "", lastSyncedAt())

    private fun storedCards(): JSONArray = JSONArray(prefs.getString(CARDS, null) ?: "[]")

    /** When the cards last changed (seconds), 0 before any came. */
    fun lastUpdatedAt(): Long = prefs.getLong(UPDATED_AT, 0L)

    /** When the cards were last fetched (seconds), 0 before any came. */
    fun lastSyncedAt(): Long = prefs.getLong(SYNCED_AT, 0L)

    private companion object {
        const val CARDS = "cards"
        const val UPDATED_AT = "updated_at"
        const val SYNCED_AT = "synced_at"
    }
}

/** [ContentCardsStorage] under the name the session code uses. */
typealias ContentCardsStorageProvider = ContentCardsStorage

/** Keeps the news feed the last response brought, per API key. */
class FeedStorageProvider(context: Context, apiKey: String) {
    private val prefs = context.getSharedPreferences("engagement.feed.$apiKey", Context.MODE_PRIVATE)

    fun updateFeed(feed: JSONArray, syncId: String): FeedUpdatedEvent? {
        val now = TimeProvider.nowInSeconds()
        prefs.edit().putString("feed", feed.toString()).putLong("updated_at", now).apply()
        return FeedUpdatedEvent(feed, syncId, now)
    }
}
