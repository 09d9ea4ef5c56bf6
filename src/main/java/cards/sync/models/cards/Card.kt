package cards.sync.models.cards

import app.config.CardRepository
import app.config.SdkManager
import cards.sync.enums.CardKey
import cards.sync.enums.CardType
import cards.sync.storage.CardStorageProvider
import org.json.JSONObject

/** A content card the server sent: its id, kind and texts, read from its JSON. */
open class Card(
    json: JSONObject,
    provider: CardKey.Provider,
    protected val manager: SdkManager,
    protected val storage: CardStorageProvider<*>,
    protected val repository: CardRepository,
) {
    val json: JSONObject = JSONObject(json.toString())
    val id: String = json.getString(CardKey.ID.key)
    val cardType: CardType = provider.getCardTypeFromJson(json)
    val title: String = json.optString(CardKey.TITLE.key)
    val description: String = json.optString(CardKey.DESCRIPTION.key)

    override fun toString(): String = json.toString()
}

class BannerImageCard(json: JSONObject, provider: CardKey.Provider, manager: SdkManager, storage: CardStorageProvider<*>, repository: CardRepository) :
    Card(json, provider, manager, storage, repository) {
    val imageUrl: String = json.optString(CardKey.IMAGE.key)
}

class CaptionedImageCard(json: JSONObject, provider: CardKey.Provider, manager: SdkManager, storage: CardStorageProvider<*>, repository: CardRepository) :
    Card(json, provider, manager, storage, repository) {
    val imageUrl: String = json.optString(CardKey.IMAGE.key)
}

class ShortNewsCard(json: JSONObject, provider: CardKey.Provider, manager: SdkManager, storage: CardStorageProvider<*>, repository: CardRepository) :
    Card(json, provider, manager, storage, repository) {
    val imageUrl: String = json.optString(CardKey.IMAGE.key)
}

class TextAnnouncementCard(json: JSONObject, provider: CardKey.Provider, manager: SdkManager, storage: CardStorageProvider<*>, repository: CardRepository) :
    Card(json, provider, manager, storage, repository)

/** The control group's card: counted, never shown. */
class ControlCard(json: JSONObject, provider: CardKey.Provider, manager: SdkManager, storage: CardStorageProvider<*>, repository: CardRepository) :
    Card(json, provider, manager, storage, repository)
