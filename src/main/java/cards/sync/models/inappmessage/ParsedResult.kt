package cards.sync.models.inappmessage

import app.config.SdkManager
import cards.sync.enums.inappmessage.InAppMessageType
import cards.sync.json.JsonSerializable
import org.json.JSONObject

/**
 * An in-app message parsed from the server's JSON ([app.config.InAppMessageParser]). The code names it
 * also cards.sync.models.messages.ParsedResult, cards.sync.model.message.ParsedResult and
 * sdk.core.sync.parsing.ParsedResult (import lines point here).
 */
interface ParsedResult : JsonSerializable<JSONObject> {
    /** When the message may no longer be shown (milliseconds), -1 for never. */
    var expirationTimestamp: Long

    fun getMessageType(): InAppMessageType

    /** The remote assets (images, HTML archives) to fetch before the message is shown. */
    fun getRemoteAssetPathsForPrefetch(): List<String>

    /** Where the fetched assets are on the device, by remote URL. */
    fun setLocalPrefetchedAssetPaths(localPaths: Map<String, String>)
}

/**
 * An in-app message of one [type]: its JSON, the remote assets it names (`image_url` for the image kinds,
 * `assets_url` for the HTML kinds) and where they were fetched to.
 */
abstract class InAppMessage(json: JSONObject, protected val manager: SdkManager, private val type: InAppMessageType) : ParsedResult {
    private val json = JSONObject(json.toString())
    override var expirationTimestamp: Long = -1
    var localAssetPaths: Map<String, String> = emptyMap()
        private set

    override fun getMessageType(): InAppMessageType = type

    /** The message's heading and text (`header`, `message`), empty when it has none. */
    val header: String get() = json.optString("header")
    val message: String get() = json.optString("message")

    override fun getRemoteAssetPathsForPrefetch(): List<String> {
        val key = if (type == InAppMessageType.HTML || type == InAppMessageType.HTML_FULL) "assets_url" else "image_url"
        return listOfNotNull(json.optString(key).takeIf { it.isNotEmpty() })
    }

    override fun setLocalPrefetchedAssetPaths(localPaths: Map<String, String>) {
        localAssetPaths = HashMap(localPaths)
    }

    override fun forJsonPut(): JSONObject = JSONObject(json.toString()).put("type", type.name.lowercase())
        .apply { if (expirationTimestamp != -1L) put("expiration_timestamp", expirationTimestamp) }

    override fun toString(): String = forJsonPut().toString()
}

class SlideUpInAppMessage(json: JSONObject, manager: SdkManager) : InAppMessage(json, manager, InAppMessageType.SLIDEUP)

class ModalInAppMessage(json: JSONObject, manager: SdkManager) : InAppMessage(json, manager, InAppMessageType.MODAL)

class FullInAppMessage(json: JSONObject, manager: SdkManager) : InAppMessage(json, manager, InAppMessageType.FULL)

class HtmlFullInAppMessage(json: JSONObject, manager: SdkManager) : InAppMessage(json, manager, InAppMessageType.HTML_FULL)

class HtmlInAppMessage(json: JSONObject, manager: SdkManager) : InAppMessage(json, manager, InAppMessageType.HTML)

/** The control group's message: counted, never shown. */
class ControlInAppMessage(json: JSONObject, manager: SdkManager) : InAppMessage(json, manager, InAppMessageType.CONTROL)
