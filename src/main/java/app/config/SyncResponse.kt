/*
 * Turns one server reply, a JSON body plus a header map, into typed fields in a single pass of the
 * init block. The error check runs first and decides whether an in-app message is built at all;
 * the rest parses triggers, remote config, placements, geofences and templates independently of
 * it. A malformed in-app message or config block is logged as a warning and leaves that field null
 * instead of failing construction.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString
import app.reflect.safeEquals
import cards.sync.models.Geofence
import cards.sync.models.inappmessage.ParsedResult
import app.broadcast.JsonMerger.optionalString
import app.broadcast.JsonMerger.prettyPrint
import app.broadcast.Logger2.LogLevel
import app.broadcast.Logger2.log
import org.json.JSONArray
import org.json.JSONObject

class SyncResponse(
    responseData: Pair<JSONObject, Map<String, String>>,
    request: ConfigurationProvider,
  brazeManager: SdkManager
) {
    val json = responseData.first
  val headers = responseData.second
  val cardsJson = json.optJSONArray(lookupSecureString("78"))
    val serverConfig: RemoteConfig?
    val inAppMessage: CardData?
    val action: ResponseError?
    val triggers: List<TriggerAction>?
    val placements: ParsedResult?
    val cards: List<Geofence>?
    val templates: JSONArray?

    init {
        // Must run before inAppMessage, which stays null whenever an error was found or the
        // request is not a SyncRequest.
        action = create(json, request)
        this.inAppMessage =
            if (action != null || request !is SyncRequest) null
            else try {
                CardData(json)
            } catch (e: Exception) {
                log(this, LogLevel.W, e) {
                    lookupSecureString("282") +
                        json
                }
                // A CardData that fails to parse is reported but does not abort parsing of the
                // rest of the response.
                null
            }
        val triggersJson = json.optJSONArray(lookupSecureString("79"))
        triggers = TriggerParser.parseTriggeredActions(triggersJson, brazeManager)
        // The count is logged only when parsing produced a list; a null result skips the log.
        if (triggers != null) {
            log(this, LogLevel.V) {
                lookupSecureString("286") +
                    triggers.size +
                    lookupSecureString("287")
            }
        }
        val serverConfigJson = json.optJSONObject(lookupSecureString("80"))
        // Null when the key is absent; a present but unparseable object is logged with its raw
        // JSON and also yields null.
        serverConfig =
            if (serverConfigJson == null) null
            else try {
                RemoteConfig(serverConfigJson).also {
                    log(this, LogLevel.V) { lookupSecureString("290") + prettyPrint(serverConfigJson) }
                }
            } catch (e: Exception) {
                log(this, LogLevel.W, e) {
                    lookupSecureString("293") + serverConfigJson
                }
                null
            }
      placements = TriggerParser.parseTemplatedMessage(
        json.optJSONObject(lookupSecureString("81")), brazeManager
      )
      val cardArray = json.optJSONArray(lookupSecureString("82"))
        // With the key missing, cards stays null rather than an empty list.
        cards = cardArray?.let { GeofenceParser.parse(it) }
      templates = json.optJSONArray(lookupSecureString("83"))
    }

    companion object Factory {
        /**
         * Creates a specific [ResponseError] from the JSON payload of the response, or returns
         * null if the payload holds no error.
         */
        fun create(jsonObject: JSONObject, request: ConfigurationProvider): ResponseError? {
            val message = optionalString(jsonObject, lookupSecureString("305"))
            val messageObject = jsonObject.optJSONObject(lookupSecureString("306"))
            // Checks run in order: a nested error object wins over any top-level message, and the
            // one matched message string wins over the generic case.
            return when {
                messageObject != null -> {
                    val errorMessage = optionalString(messageObject, lookupSecureString("307"))
                    // A missing code becomes -1.
                    val errorCode = messageObject.optInt(lookupSecureString("308"), -1)
                    SdkAuthFailure(request, errorCode, errorMessage, message)
                }
                message.safeEquals(lookupSecureString("309")) -> ApiKeyError(message, request)
                message != null -> GenericError(message, request)
                else -> null
            }
        }
    }
}
