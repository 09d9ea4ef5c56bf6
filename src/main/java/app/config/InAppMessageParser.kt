/*
 * Turns in-app message JSON into ParsedResult objects. parseInAppMessage parses a raw string and
 * hands the object to createInAppMessage. That method returns a control message when isTestMessage
 * is true; otherwise it picks a concrete class from the upper-cased "type" field. Unknown types
 * are logged and may be reported through handleUnsupportedMessage as an UNKNOWN_MESSAGE_TYPE event
 * on the SdkManager. Each failure path returns null instead of throwing.
 */
package app.config

import app.broadcast.JsonMerger
import app.broadcast.LogLevel
import app.broadcast.Logger2
import app.crypto.StringLookup
import cards.sync.models.inappmessage.ControlInAppMessage
import cards.sync.models.inappmessage.FullInAppMessage
import cards.sync.models.inappmessage.HtmlFullInAppMessage
import cards.sync.models.inappmessage.HtmlInAppMessage
import cards.sync.models.inappmessage.ModalInAppMessage
import cards.sync.models.inappmessage.ParsedResult
import cards.sync.models.inappmessage.SlideUpInAppMessage
import cards.sync.failure.InAppMessageFailureType as FailureType
import cards.sync.enums.inappmessage.InAppMessageType
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object InAppMessageParser {
    /**
     * Shared by every log call in this object and created once, when the object is initialized.
     */
    private val TAG = Logger2.createTag(StringLookup.lookupSecureString("339"))
    
    /**
     * Extract trigger data from in-app message JSON.
     */
    fun parseTriggerData(inAppMessageJson: JSONObject): TriggerData? {
        // optJSONObject yields null for a missing or non-object key, so a gap at either level
        // makes the method return null.
        val triggerJson = inAppMessageJson.optJSONObject(StringLookup.lookupSecureString("341"))
            ?.optJSONObject(StringLookup.lookupSecureString("342"))
        return if (triggerJson != null) {
            TriggerData(triggerJson)
        } else {
            null
        }
    }
    
    /**
     * Parse in-app message from JSON string with braze manager.
     */
    fun parseInAppMessage(jsonString: String, brazeManager: SdkManager): ParsedResult? {
        // Blank input, meaning empty or whitespace only, is rejected before JSON parsing and is
        // logged at INFO rather than as an error.
        return if (jsonString.isBlank()) {
            Logger2.log(TAG, LogLevel.INFO) { UnknownTypeSupplier.invoke() }
            null
        } else {
            try {
                val jsonObject = JSONObject(jsonString)
                createInAppMessage(jsonObject, brazeManager)
            } catch (exception: Exception) {
                // Malformed JSON from the JSONObject constructor lands here, and the raw string is
                // appended to the log text.
                Logger2.log(TAG, LogLevel.ERROR, exception) { StringLookup.lookupSecureString("638") + jsonString }
                null
            }
        }
    }
    
    /**
     * Create in-app message from JSON object.
     */
    fun createInAppMessage(inAppMessageJson: JSONObject, brazeManager: SdkManager): ParsedResult? {
        return try {
            // The control check runs before the type lookup, so a control message needs no valid
            // type field.
            if (isTestMessage(inAppMessageJson)) {
                Logger2.log(TAG, LogLevel.DEBUG) { MessageSupplier.invoke() }
                return ControlInAppMessage(inAppMessageJson, brazeManager)
            }
            
            val inAppMessageType = run {
                try {
                    // getString throws when "type" is missing, which the catch turns into null.
                    // Locale.US keeps the upper-casing independent of the device locale, so
                    // "slideup" becomes "SLIDEUP".
                    val typeString = inAppMessageJson.getString("type").uppercase(Locale.US)
                    // Names are compared exactly, so "html-full" yields null rather than
                    // HTML_FULL.
                    InAppMessageType.entries.find { it.name == typeString }
                } catch (exception: Exception) {
                    null
                }
            }
            
            if (inAppMessageType == null) {
                Logger2.log(TAG, LogLevel.INFO) { StringLookup.lookupSecureString("547") + JsonMerger.jsonToString(inAppMessageJson) }
                handleUnsupportedMessage(inAppMessageJson, brazeManager)
                return null
            }
            
            when (inAppMessageType) {
                InAppMessageType.FULL -> FullInAppMessage(inAppMessageJson, brazeManager)
                InAppMessageType.MODAL -> ModalInAppMessage(inAppMessageJson, brazeManager)
                InAppMessageType.SLIDEUP -> SlideUpInAppMessage(inAppMessageJson, brazeManager)
                InAppMessageType.HTML_FULL -> HtmlFullInAppMessage(inAppMessageJson, brazeManager)
                InAppMessageType.HTML -> HtmlInAppMessage(inAppMessageJson, brazeManager)
                else -> {
                    // Reached by enum entries with no class mapped above; they are reported like
                    // unknown types but logged as a warning.
                    Logger2.log(TAG, LogLevel.WARNING) { StringLookup.lookupSecureString("620") + JsonMerger.jsonToString(inAppMessageJson) }
                    handleUnsupportedMessage(inAppMessageJson, brazeManager)
                    null
                }
            }
        } catch (exception: Exception) {
            // A message constructor that throws ends here and yields null instead of propagating.
            Logger2.log(TAG, LogLevel.ERROR, exception) {
                StringBuilder(StringLookup.lookupSecureString("623")).append(JsonMerger.jsonToString(inAppMessageJson)).append(StringLookup.lookupSecureString("624")).toString()
            }
            null
        }
    }
    
    /**
     * Extract the nested array from the message JSON, or an empty array if absent.
     */
    fun getArrayFromJson(inAppMessageJson: JSONObject): JSONArray {
        // A missing level at any depth falls back to a new empty JSONArray, so callers need no
        // null check.
        return inAppMessageJson.optJSONObject(StringLookup.lookupSecureString("352"))
            ?.optJSONObject(StringLookup.lookupSecureString("353"))
            ?.optJSONArray(StringLookup.lookupSecureString("354")) ?: JSONArray()
    }
    
    /**
     * Report an unsupported message type as a failure event.
     */
    private fun handleUnsupportedMessage(inAppMessageJson: JSONObject, brazeManager: SdkManager) {
        val campaignId = inAppMessageJson.optString(StringLookup.lookupSecureString("355"))
        // Without the field, optString returns an empty string and nothing is reported. A null
        // from logInAppMessageFailure also skips addEvent.
        if (!campaignId.isNullOrEmpty()) {
            Event.factory.logInAppMessageFailure(
                campaignId,
                FailureType.UNKNOWN_MESSAGE_TYPE
            )?.let { brazeManager.addEvent(it) }
        }
    }
    
    /**
     * Check if this is a control message.
     */
    fun isTestMessage(inAppMessageJson: JSONObject): Boolean {
        // A missing key gives false.
        return inAppMessageJson.optBoolean(StringLookup.lookupSecureString("358"), false)
    }
}
