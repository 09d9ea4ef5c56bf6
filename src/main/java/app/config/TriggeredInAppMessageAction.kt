/*
 * Holds a triggered action whose JSON carries an in-app message object. The constructor parses
 * that object once to validate it and plan asset prefetching, and trigger parses it again into a
 * fresh message on each firing, attaches local asset paths and publishes a TriggeredMessageEvent.
 * toJson adds the parsed message and a fixed key-value pair to the superclass JSON.
 */
package app.config

import android.content.Context
import app.crypto.StringLookup
import app.broadcast.JsonMerger
import app.broadcast.Logger2
import app.broadcast.Logger2.log
import cards.sync.enums.inappmessage.InAppMessageType as MessageType
import cards.sync.models.inappmessage.ParsedResult
import org.json.JSONException
import org.json.JSONObject

/**
 * Triggered action that carries in-app message JSON data. The message is parsed again when the
 * action is triggered and published together with the trigger event.
 */
class TriggeredInAppMessageAction(json: JSONObject, private val brazeManager: SdkManager) : LocalAssetMessage(
    json
) {
    /**
     * Both fields are assigned only in the init block; jsonData is kept so trigger can rebuild a
     * new message each time.
     */
    private val jsonData: JSONObject?
    private val triggeredMessage: ParsedResult?
    override fun trigger(
        context: Context,
        internalEventPublisher: InternalEventMessenger,
        triggerEvent: TriggerEvent,
        triggeredActionDisplayExpirationTimestamp: Long,
    ) {
        // Any exception while building or publishing is caught and logged at W, so it never leaves
        // trigger.
        try {
            log(message = {StringBuilder(StringLookup.lookupSecureString("886")).append(getTriggerData().getValue())
                .append(StringLookup.lookupSecureString("887")).toString()} )
            if (jsonData == null) {
                log(Logger2.LogLevel.W,
                    message = {StringBuilder(StringLookup.lookupSecureString("893")).append(triggerEvent)
                        .append(StringLookup.lookupSecureString("894")).toString()} )
                return
            }

            // A new message is parsed for each firing, so the paths and expiration set below apply
            // only to this instance.
            var parsedInAppMessage = InAppMessageParser.createInAppMessage(
                jsonData, brazeManager
            )
            if (parsedInAppMessage == null) {
                log(Logger2.LogLevel.W,
                    message = {StringBuilder(StringLookup.lookupSecureString("897")).append(triggerEvent)
                        .append(StringLookup.lookupSecureString("898")).toString()} )
                return
            }

            // The superclass's local paths point the message at assets already fetched; the
            // expiration is the caller's timestamp.
            parsedInAppMessage.setLocalPrefetchedAssetPaths(getAssetPaths())
            parsedInAppMessage.expirationTimestamp = triggeredActionDisplayExpirationTimestamp

            // The event bundles the trigger, this action, the message and the user id from
            // brazeManager.
            internalEventPublisher.publish(
                TriggeredMessageEvent(
                    triggerEvent,
                    this,
                    parsedInAppMessage,
                    brazeManager.getUserId()
                ), TriggeredMessageEvent::class.java
            )
        } catch (e: Exception) {
            log(Logger2.LogLevel.W, t = e,
                message = {StringBuilder(StringLookup.lookupSecureString("965")).toString()} )
        }
    }

    override fun getPrefetchRequests(): List<RemotePath> {
        var remotePathMap = ArrayList<RemotePath>()
        var remoteAssetPathsForPrefetch =
            triggeredMessage?.getRemoteAssetPathsForPrefetch()
        if (remoteAssetPathsForPrefetch == null || remoteAssetPathsForPrefetch.isEmpty()) {
            log(message = {StringBuilder(StringLookup.lookupSecureString("970")).toString()} )
            return remotePathMap
        }

        // Example: MODAL with paths [a, b] gives one SECONDARY request for a; HTML with [a, b]
        // gives ALL requests for both; other types log at W and return an empty list.
        when (triggeredMessage?.getMessageType()) {

            MessageType.MODAL, MessageType.FULL, MessageType.SLIDEUP -> {
                remotePathMap.add(RemotePath(PathType.SECONDARY, remoteAssetPathsForPrefetch[0]))
            }

            MessageType.HTML_FULL -> {
                remotePathMap.add(RemotePath(PathType.PRIMARY, remoteAssetPathsForPrefetch[0]))
            }

            MessageType.HTML -> {
                remoteAssetPathsForPrefetch.forEach {
                    remotePathMap.add(RemotePath(PathType.ALL, it))
                }
            }

            else -> {
                log(Logger2.LogLevel.W,
                    message = {StringBuilder(StringLookup.lookupSecureString("975"))
                        .append(triggeredMessage?.getMessageType()).toString()} )
            }
        }

        return remotePathMap
    }

    override fun toJson(): JSONObject? {
        try {
            // put returns the same JSONObject, so the calls chain; a null superclass result or a
            // JSONException makes toJson return null.
            return super.toJson()?.put(
                StringLookup.lookupSecureString("1017"),
                triggeredMessage?.forJsonPut())
                ?.put(StringLookup.lookupSecureString("1018"), StringLookup.lookupSecureString("1019"))
        } catch (e: JSONException) {
        }
        return null
    }

    override fun forJsonPut(): JSONObject? {
        return toJson()
    }

    companion object
    {
    }

    init {
        log(Logger2.LogLevel.V,
            message = {StringBuilder(StringLookup.lookupSecureString("871")).append(
                JsonMerger.toLogString(json)).toString()} )
        // getJSONObject throws JSONException if the key is missing or not an object, so
        // construction fails before parsing.
        jsonData = json.getJSONObject(StringLookup.lookupSecureString("1011"))
        // A null parse result throws IllegalArgumentException, so no action exists without a
        // parsable message.
        triggeredMessage = InAppMessageParser.createInAppMessage(
            jsonData!!, brazeManager
        )
        if (triggeredMessage == null) {
            log(Logger2.LogLevel.W,
                message = {StringBuilder(StringLookup.lookupSecureString("874")).toString()} )
            throw IllegalArgumentException(StringBuilder(StringLookup.lookupSecureString("1013"))
                .append(JsonMerger.toLogString(json)).toString())
        }
    }
}
