/*
 * Turns JSON card payloads into typed Card objects, choosing the type from what the
 * CardKey.Provider reads out of each object. createCards walks an array lazily and turns each
 * entry back into text. It re-parses that text through createFromJsonString and then createCard,
 * and drops any entry that fails or has an unhandled type. The same provider, SdkManager, storage
 * provider and CardRepository are passed unchanged to every card constructor.
 */
package app.config

import app.broadcast.Logger2.Priority.E
import app.broadcast.Logger2.log
import app.crypto.StringLookup
import cards.sync.storage.CardStorageProvider
import cards.sync.enums.CardKey
import cards.sync.enums.CardType
import cards.sync.models.cards.BannerImageCard
import cards.sync.models.cards.CaptionedImageCard
import cards.sync.models.cards.Card
import cards.sync.models.cards.ControlCard
import cards.sync.models.cards.ShortNewsCard
import cards.sync.models.cards.TextAnnouncementCard
import org.json.JSONArray
import org.json.JSONObject

object CardFactory {
    private fun createFromJsonString(jsonString: String, cardKeyProvider: CardKey.Provider, brazeManager: SdkManager, cardStorageProvider: CardStorageProvider<*>, cardAnalyticsProvider: CardRepository): Card? {
        val jsonObject = JSONObject(jsonString)
        return createCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
    }
    @JvmStatic
    fun createCard(jsonObject: JSONObject, cardKeyProvider: CardKey.Provider, brazeManager: SdkManager, cardStorageProvider: CardStorageProvider<*>, cardAnalyticsProvider: CardRepository): Card? {
        val cardType = cardKeyProvider.getCardTypeFromJson(jsonObject)
        // Any type other than these five yields null, so a caller of createCard must be ready for
        // a missing card.
        return when(cardType) {
            CardType.BANNER -> BannerImageCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.CAPTIONED_IMAGE -> CaptionedImageCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.SHORT_NEWS -> ShortNewsCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.TEXT_ANNOUNCEMENT -> TextAnnouncementCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            CardType.CONTROL -> ControlCard(jsonObject, cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
            else -> null
        }
    }
    @JvmStatic
    fun createCards(jsonArray: JSONArray, cardKeyProvider: CardKey.Provider, brazeManager: SdkManager, cardStorageProvider: CardStorageProvider<*>, cardAnalyticsProvider: CardRepository): List<Card> {
        return (0 until jsonArray.length())
            .asSequence()
            .filter {
                // opt returns null only for an absent index, so only missing entries are dropped
                // here. A JSON null comes back as the JSONObject.NULL sentinel, which is an object
                // and passes this check.
                jsonArray.opt(it) is Any
            }
            .map {
                jsonArray.get(it) ?: throw NullPointerException(StringLookup.lookupSecureString("1994"))
            }
            .mapNotNull {
                try {
                    // Each entry is turned back into text and parsed as a JSONObject. A non-object
                    // entry, such as a number or the NULL sentinel (which becomes "null"), throws
                    // here and is logged and skipped, so it does not abort the rest of the batch.
                    createFromJsonString(it.toString(), cardKeyProvider, brazeManager, cardStorageProvider, cardAnalyticsProvider)
                } catch (e: Exception) {
                    log(E, e) {
                        StringBuilder(StringLookup.lookupSecureString("1998"))
                            .append(it)
                            .append(StringLookup.lookupSecureString("1999"))
                            .append(jsonArray)
                            .toString()
                    }
                    // Returning null lets mapNotNull discard the failed entry while the remaining
                    // cards are still built.
                    null
                }
            }
            .toList()
    }
}
