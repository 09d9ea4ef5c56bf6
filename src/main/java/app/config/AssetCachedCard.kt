/*
 * Builds a triggered message from json that carries a card id and lists of remote image, video and
 * file urls, and hands it to the SdkManager when shown. The constructor reads the nested message
 * object, keeps the card id, and turns each string url into a RemotePath tagged with its kind, all
 * in one list. display records the expiry before calling onCardTriggered, and toJson writes the
 * urls back out grouped by kind again.
 */
package app.config

import android.content.Context
import app.broadcast.JsonMerger
import app.broadcast.Logger2
import app.crypto.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AssetCachedCard(
    json: JSONObject,
    private val brazeManager: SdkManager
) : LocalAssetMessage(json) {

  /**
   * Returns a new list, so callers cannot change the card's own assets.
   */
  override fun getAssets(): List<RemotePath> {
    return ArrayList(assets)
  }

  /**
   * Declared above the init block so it already exists when the init block fills it, since Kotlin
   * runs initializers in textual order.
   */
  private val assets = ArrayList<RemotePath>()

  val cardId: String
  var displayExpirationTimestamp: Long
    private set

  init {
    displayExpirationTimestamp = -1
    Logger2.log(this) {
        StringLookup.get("2258") + JsonMerger.toJsonString(json)
    }
    // getJSONObject and getString throw JSONException when their key is missing, so construction
    // fails without the message object or card id, while the three url arrays may be absent.
    val messageObject: JSONObject = json.getJSONObject(StringLookup.get("2304"))
    cardId = messageObject.getString(StringLookup.get("2305"))
    addAssetUrls(
        messageObject.optJSONArray(StringLookup.get("2307")),
        PathType.IMAGE
    )
    addAssetUrls(
        messageObject.optJSONArray(StringLookup.get("2308")),
        PathType.VIDEO
    )
    addAssetUrls(
        messageObject.optJSONArray(StringLookup.get("2309")),
        PathType.FILE
    )
  }

  private fun addAssetUrls(remoteAssetUrls: JSONArray?, pathType: PathType) {
    // Only the string entries of the array are taken as asset urls.
    val assetUrls = remoteAssetUrls?.let { array ->
      (0 until array.length()).asSequence()
          .filter { array.opt(it) is String }
          .map { array.get(it) as String }
    } ?: emptySequence()
    for (assetUrl in assetUrls) {
      assets.add(
          RemotePath(
              pathType,
              assetUrl
          )
      )
    }
  }

  override fun display(
      context: Context,
      internalEventPublisher: InternalEventMessenger,
      triggerEvent: TriggerEvent,
      triggeredActionDisplayExpirationTimestamp: Long
  ) {
    // Set first so the new expiry is in place when onCardTriggered runs.
    displayExpirationTimestamp = triggeredActionDisplayExpirationTimestamp
    Logger2.log(this) { StringLookup.get("2294") + id + StringLookup.get("2295") }
    brazeManager.onCardTriggered(this, triggerEvent)
  }

  override fun toJson(): JSONObject? {
    try {
      return super.toJson()?.also {
        it.put(
            StringLookup.get("2313"),
            StringLookup.get("2314")
        )
        // Card details go into their own section of the json.
        val cardJson = JSONObject().apply {
          put(StringLookup.get("2315"), cardId)
          val imageJson = JSONArray()
          val videoJson = JSONArray()
          val fileJson = JSONArray()
          assets.forEach {
            when (it.pathType) {
              PathType.IMAGE -> imageJson.put(it.remoteUrl)
              PathType.VIDEO -> videoJson.put(it.remoteUrl)
              PathType.FILE -> fileJson.put(it.remoteUrl)
              else -> {}
            }
          }
          put(StringLookup.get("2316"), imageJson)
          put(StringLookup.get("2317"), videoJson)
          put(StringLookup.get("2318"), fileJson)
        }
        it.put(StringLookup.get("2319"), cardJson)
      }
    } catch (e: JSONException) {
      Logger2.log(
          this,
          Logger2.LogLevel.E,
          e
      ) { StringLookup.get("2291") }
      // Any JSONException drops the whole json to null, and forJsonPut then returns null too.
      return null
    }
  }

  override fun forJsonPut(): Any? {
    return toJson()
  }

  companion object
}
