/*
 * Turns JSON into trigger conditions, triggered actions and templated in-app messages. Each parser
 * reads a type string under a looked-up key and picks a constructor by comparing it with looked-up
 * constants; unknown types are logged and skipped. parseTriggeredActions runs parseAction on every
 * array element, and parseTemplatedMessage hands the message data to InAppMessageParser. Action
 * and message parsing catch every exception and fall back to null, while condition parsing lets
 * JSON errors reach the caller.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString
import app.reflect.safeEquals
import org.json.JSONArray
import org.json.JSONObject
import app.broadcast.Logger2
import app.broadcast.Logger2.LogLevel
import app.broadcast.Logger2.log
import cards.sync.models.inappmessage.ParsedResult

object TriggerParser
{

    // Tag used by the warnings below; the info log in parseAction does not pass it.
    private val TAG = Logger2.logTag(TriggerParser::class.java)

    fun parseTriggerConditions(triggerConditionsJson: JSONArray): List<TriggerCondition>
    {
        val triggerConditions = ArrayList<TriggerCondition>()

        val numConditions = triggerConditionsJson.length()
        for (i in 0 until numConditions)
        {
            // The output keeps input order; entries that are not JSON objects are warned about and
            // skipped.
            val condition = triggerConditionsJson.optJSONObject(i)
            if(condition == null)
            {
                Logger2.log(
                    tag = TAG,
                    loggingLevel = LogLevel.W
                ) { lookupSecureString("1459") }
                continue
            }
            // getString throws JSONException when the type key is absent, and nothing here catches
            // it, so one malformed entry aborts the whole list.
            val conditionType = condition.getString(lookupSecureString("1155"))
            when (conditionType)
            {
                lookupSecureString("1163") ->
                {
                    triggerConditions.add(TriggerCondition1(condition))
                }
                lookupSecureString("1162") ->
                {
                    // These two condition kinds are built without reading the entry's JSON.
                    triggerConditions.add(TriggerCondition2())
                }
                lookupSecureString("1161") ->
                {
                    triggerConditions.add(TriggerCondition3())
                }
                lookupSecureString("1160") ->
                {
                    triggerConditions.add(TriggerCondition4(condition))
                }
                lookupSecureString("1159") ->
                {
                    triggerConditions.add(TriggerCondition5(condition))
                }
                lookupSecureString("1158") ->
                {
                    triggerConditions.add(TriggerCondition6(condition))
                }
                lookupSecureString("1157") ->
                {
                    triggerConditions.add(TriggerCondition7(condition))
                }
                lookupSecureString("1156") ->
                {
                    triggerConditions.add(TriggerCondition8(condition))
                }
                else ->
                {
                    // An unrecognised type adds nothing, so for three entries of which one is
                    // unknown and one is not an object, the list holds one condition.
                    Logger2.log(
                        tag = TAG,
                        loggingLevel = LogLevel.W
                    ) {
                        lookupSecureString("1462") + conditionType + lookupSecureString("1463")
                    }
                }
            }
        }
        return triggerConditions
    }

    fun parseTriggeredActions(triggeredActionJsonArray: JSONArray?, brazeManager: SdkManager): List<TriggerAction>?
    {
        var result: List<TriggerAction>? = null
        try
        {
            // A null array yields null rather than an empty list, while an empty array yields an
            // empty list.
            if (triggeredActionJsonArray == null)
            {
                Logger2.log(tag = TAG) {
                    lookupSecureString("1483")
                }
                return null
            }
            val actions = ArrayList<TriggerAction>()
            val numActions = triggeredActionJsonArray.length()
            for (i in 0 until numActions)
            {
                // getJSONObject throws for a non-object element, and the catch below then discards
                // every action parsed so far, returning null.
                val actionJson = triggeredActionJsonArray.getJSONObject(i)
                val action = parseAction(actionJson, brazeManager)
                // parseAction returns null for unknown or failing actions, which are dropped while
                // the rest are kept.
                if (action != null)
                {
                    actions.add(action)
                }
            }
            result = actions
        }
        catch (e: Exception)
        {
            Logger2.log(
                tag = TAG,
                loggingLevel = LogLevel.W,
                throwable = e
            ) { lookupSecureString("1495") + triggeredActionJsonArray }
        }
        return result
    }

    fun parseTemplatedMessage(templatedMessageJson: JSONObject?, brazeManager: SdkManager): ParsedResult?
    {
        var inAppMessage: ParsedResult? = null
        try
        {
            if (templatedMessageJson == null)
            {
                Logger2.log(tag = TAG) {
                    lookupSecureString("1441")
                }
                return null
            }
            // A missing type key throws here and is caught below, giving null.
            val messageType = templatedMessageJson.getString(lookupSecureString("1151"))
            // Only one message type is parsed; any other is logged and the result stays null.
            if (messageType.safeEquals(lookupSecureString("1152")))
            {
                val messageDataJson = templatedMessageJson.getJSONObject(lookupSecureString("1153")) ?: return null
                // Exceptions thrown while building the message are also caught below and turned
                // into null.
                inAppMessage = InAppMessageParser.createInAppMessage(messageDataJson, brazeManager)
            }
            else
            {
                Logger2.log(
                    tag = TAG,
                    loggingLevel = LogLevel.W
                ) {
                    lookupSecureString("1453") + messageType + lookupSecureString(
                        "1454")
                }
            }
        }
        catch (e: Exception)
        {
            Logger2.log(
                tag = TAG,
                loggingLevel = LogLevel.W,
                throwable = e
            ) { lookupSecureString("1456") + templatedMessageJson }
        }
        return inAppMessage
    }

    fun parseAction(actionJson: JSONObject, brazeManager: SdkManager): TriggerAction?
    {
        try
        {
            // A missing type key, or a constructor throwing for either action kind, is caught
            // below, so the caller sees null instead of an exception.
            val actionType: String = actionJson.getString(lookupSecureString("1168"))
            if (actionType.safeEquals(lookupSecureString("1169")))
            {
                return TriggeredInAppMessageAction(actionJson, brazeManager)
            }
            else if(actionType.safeEquals(lookupSecureString("1170")))
            {
                return AssetCachedCard(actionJson, brazeManager)
            }
            else
            {
                // Unknown action types are logged at info level without the class tag and fall
                // through to null.
                log(LogLevel.I) {
                    lookupSecureString("1466") + actionType
                }
            }
        }
        catch (e: Exception)
        {
            Logger2.log(
                tag = TAG,
                loggingLevel = LogLevel.W,
                throwable = e
            ) { lookupSecureString("1481") + actionJson }
        }
        return null
    }
}
