package cards.sync.enums

import org.json.JSONObject

/** The keys of a content card's JSON. */
enum class CardKey(val key: String) {
    ID("id"),
    TYPE("type"),
    TITLE("title"),
    DESCRIPTION("description"),
    IMAGE("image"),
    URL("url");

    /** Reads the keys of a card's JSON. */
    class Provider(val isContentCard: Boolean) {
        fun getCardTypeFromJson(json: JSONObject): CardType = CardType.fromValue(json.optString(TYPE.key, "").ifEmpty { null })
    }
}
