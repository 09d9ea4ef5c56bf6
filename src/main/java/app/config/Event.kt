/*
 * Models an analytics event as a type, a JSON payload, a timestamp in seconds and an id, and
 * provides a factory method for each kind of event. Each factory method builds its payload with
 * JSON keys fetched through StringLookup, constructs an Event and runs inside runSafely, so any
 * exception becomes a logged null result instead of a throw. toJsonObject serializes an event and
 * deserializeEvent reads the same keys back, taking the id as a separate argument because the JSON
 * does not contain it. User id and user data are set after construction, either through the
 * secondary constructor or through the setters.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import app.broadcast.JsonMerger
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import cards.sync.failure.InAppMessageFailureType
import cards.sync.model.inappmessage.InAppMessageButton
import cards.sync.model.properties.EventProperties
import cards.sync.requests.params.RequestType
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Identity is the uniqueIdentifier alone: equals and hashCode ignore type, payload and timestamp.
 * The payload object is held as passed, so later puts by the caller show up in this event's json.
 */
open class Event(
    private val type: EventType,
    private val data: JSONObject = JSONObject(),
    open val timestampSeconds: Double = TimeProvider.nowInSecondsPrecise(),
    private val uniqueIdentifier: String = UUID.randomUUID().toString()
) : TriggerEventBase {

    /**
     * Both delegated properties are written only through setUserId and setMetadata, which are
     * final so subclasses cannot replace how they are stored.
     */
    private var userIdValue: String? by PropertyDelegate()

    private var sessionId: UserData? by PropertyDelegate()

    init {
        // Rejects INVALID with an IllegalArgumentException. Inside the factory methods, runSafely
        // turns this into a null result, for example when deserializeEvent resolves a stored type
        // to INVALID.
        require(type != EventType.INVALID) { StringLookup.lookupSecureString("929") }
    }

    /**
     * Used when restoring a stored event. The primary constructor runs first, including the
     * INVALID check, and then the user id and session string are applied. A null session string
     * leaves userData null; any other value is parsed by UserData.Companion.fromString.
     */
    constructor(
        eventType: EventType,
        eventData: JSONObject,
        eventTimeInSeconds: Double,
        uniqueIdentifier: String,
        userId: String?,
        sessionId: String?
    ) : this(eventType, eventData, eventTimeInSeconds, uniqueIdentifier) {
        setUserId(userId)
        setMetadata(sessionId?.let { UserData.Companion.fromString(it) })
    }

    /**
     * Final, so subclasses keep the type and user data they were built with, while json and
     * eventId stay overridable.
     */
    final override val eventType: EventType get() = type
    override val json: JSONObject get() = data
    final override val userData: UserData? get() = sessionId
    override val eventId: String get() = uniqueIdentifier

    final override fun setUserId(userId: String?) {
        this.userIdValue = userId
    }

    final override fun setMetadata(metadata: UserData?) {
        this.sessionId = metadata
    }

    val userId: String? get() = userIdValue

    /**
     * Returns true for an error event whose data has the flag set.
     */
    override fun isValid(): Boolean {
        return type == EventType.ERROR && json.optBoolean(StringLookup.lookupSecureString("934"), false)
    }

    /**
     * Returns a JSONObject representation of the Event, including the [type] and event [json].
     */
    open fun toJsonObject(): JSONObject {
        // Keys are written in a fixed order. If a put throws JSONException, the object keeps the
        // entries already added and is still returned after logging. For example, a NaN timestamp
        // leaves only the type and data entries.
        val jsonObject = JSONObject()
        try {
            jsonObject.put(StringLookup.lookupSecureString("935"), type.serializedName())
            jsonObject.put(StringLookup.lookupSecureString("936"), json)
            jsonObject.put(StringLookup.lookupSecureString("937"), timestampSeconds)
            // Put userId only if it is not empty
            if (!userId.isNullOrEmpty()) {
                jsonObject.put(StringLookup.lookupSecureString("938"), userId)
            }
            // User data is written in its forJsonPut form under the key that deserializeEvent
            // reads back as an optional string and parses again.
            userData?.let { currentUser ->
                jsonObject.put(StringLookup.lookupSecureString("939"), currentUser.forJsonPut())
            }
        } catch (e: JSONException) {
            Logger2.log(this, Logger2.LogLevel.E, e, false) { StringLookup.lookupSecureString("778") }
        }
        return jsonObject
    }

    /**
     * Produces the same object as toJsonObject.
     */
    override fun forJsonPut(): JSONObject {
        return toJsonObject()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain Event
        // even when the ids match.
        if (other == null || !ReflectionUtils.safeEquals(javaClass, other.javaClass)) return false

        val event = other as Event
        return ReflectionUtils.safeEquals(eventId, event.eventId)
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only eventId.
        return eventId.hashCode()
    }

    override fun toString(): String {
        return toJsonString()
    }

    companion object EventFactory {
        /** The factory under the name its callers use (`Event.factory.logPurchase(...)`). */
        @JvmStatic
        val factory: EventFactory get() = this

        /**
         * Runs [block] and returns its event. If an exception occurs, logs it and returns null.
         */
        private fun runSafely(block: () -> TriggerEventBase): TriggerEventBase? {
            // Catches Exception only, so Errors still propagate. Every factory below relies on
            // this to return null for bad input instead of throwing.
            return try {
                block()
            } catch (e: Exception) {
                Logger2.log(this, Logger2.LogLevel.E, e, false) { StringLookup.lookupSecureString("1098") }
                null
            }
        }

        /**
         * The event a request of [requestType] for the message template [templateId] stands for: a
         * trigger event that carries the template's id.
         */
        @JvmStatic
        fun createFromJsonString(templateId: String, requestType: RequestType): TriggerEventBase? = runSafely {
            // The request type is added under a literal key, in lowercase; an enum constant named
            // FOO_BAR is written as foo_bar.
            Event(EventType.TRIGGER, buildTriggerPayload(triggerId = templateId).put("request_type", requestType.name.lowercase()))
        }

        @JvmStatic
        fun createEmpty(): TriggerEventBase? = unsetAttribute(StringLookup.lookupSecureString("729"))

        @JvmStatic
        fun logCardClick(cardId: String): TriggerEventBase? = runSafely {
            // The card id goes into a one-element array. logCardView, logCardSwipe,
            // logCardImpression, logCardTapped and logCardRemoved use the same shape under their
            // own keys.
            val eventData = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(cardId)
            eventData.put(StringLookup.lookupSecureString("1089"), jsonArray)
            Event(EventType.CARD_CLICK, eventData)
        }

        @JvmStatic
        fun logSessionStart(sessionId: UserData): TriggerEventBase? = runSafely {
            // The session data is attached as metadata, not payload, so toJsonObject writes it
            // under the user data key and the payload stays empty.
            val e = Event(EventType.SESSION_START)
            e.setMetadata(sessionId)
            e
        }

        @JvmStatic
        fun logInAppButtonClick(triggerId: String, messageButton: InAppMessageButton): TriggerEventBase? = runSafely {
            // Same event type and payload shape as logInAppButton, with the button id taken from
            // the button's stringId.
            Event(EventType.IN_APP_BUTTON_CLICK, buildTriggerPayload(triggerId = triggerId, buttonId = messageButton.stringId))
        }

        @JvmStatic
        fun logSessionDuration(sessionDurationSeconds: Long): TriggerEventBase? = runSafely {
            val data = JSONObject().put(StringLookup.lookupSecureString("692"), sessionDurationSeconds)
            Event(EventType.SESSION_DURATION, data)
        }

        @JvmStatic
        fun logCardView(cardId: String): TriggerEventBase? = runSafely {
            val eventData = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(cardId)
            eventData.put(StringLookup.lookupSecureString("551"), jsonArray)
            Event(EventType.CARD_VIEW, eventData)
        }

        @JvmStatic
        fun logInAppImpression(triggerId: String): TriggerEventBase? = runSafely {
            Event(EventType.IN_APP_IMPRESSION, buildTriggerPayload(triggerId = triggerId))
        }

        @JvmStatic
        fun logCustomEvent(eventName: String, properties: EventProperties?): TriggerEventBase? = runSafely {
            val data = JSONObject().put(StringLookup.lookupSecureString("558"), eventName)

            // Properties are added only when they are non-null and non-empty, so an empty set
            // leaves the key out entirely.
            if (properties != null && properties.size > 0) {
                data.put(StringLookup.lookupSecureString("559"), properties.forJsonPut())
            }

            Event(EventType.CUSTOM_EVENT, data)
        }

        @JvmStatic
        fun logPurchase(
            productId: String,
            currencyCode: String,
            price: BigDecimal,
            quantity: Int,
            properties: EventProperties?
        ): TriggerEventBase? = runSafely {
            val data = JSONObject()
            data.put(StringLookup.lookupSecureString("659"), productId)
            data.put(StringLookup.lookupSecureString("660"), currencyCode)
            // The normalized price is converted to Double so it is stored as a JSON number with
            // double precision.
            data.put(StringLookup.lookupSecureString("661"), PriceUtils.normalizePrice(price).toDouble())
            data.put(StringLookup.lookupSecureString("662"), quantity)

            if (properties != null && properties.size > 0) {
                data.put(StringLookup.lookupSecureString("663"), properties.forJsonPut())
            }

            Event(EventType.PURCHASE, data)
        }

        @JvmStatic
        fun logSubscriptionGroupStatus(
            subscriptionGroupId: String,
            subscriptionGroupStatus: SubscriptionGroupStatus
        ): TriggerEventBase? = runSafely {
            val data = JSONObject().put(StringLookup.lookupSecureString("1084"), subscriptionGroupId)
                .put(StringLookup.lookupSecureString("1085"), subscriptionGroupStatus.statusValue())
            Event(EventType.SUBSCRIPTION_GROUP_STATUS, data)
        }

        @JvmStatic
        fun logInAppMessageFailure(
            triggerId: String,
            inAppMessageFailureType: InAppMessageFailureType
        ): TriggerEventBase? = runSafely {
            // The trigger id and failure type are added to the payload and the button id is left
            // out; buildTriggerPayload handles which parts appear.
            val data: JSONObject = buildTriggerPayload(triggerId = triggerId, inAppMessageFailureType = inAppMessageFailureType)
            Event(EventType.IN_APP_MESSAGE_FAILURE, data)
        }

        @JvmStatic
        fun unsetAttribute(name: String): TriggerEventBase? = runSafely {
            Event(EventType.UNSET_ATTRIBUTE, JSONObject().put(StringLookup.lookupSecureString("632"), name))
        }

        @JvmStatic
        fun incrementCustomAttribute(customUserAttributeKey: String, incrementValue: Int): TriggerEventBase? = runSafely {
            Event(EventType.INCREMENT_CUSTOM_ATTRIBUTE, JSONObject()
                .put(StringLookup.lookupSecureString("627"), customUserAttributeKey)
                .put(StringLookup.lookupSecureString("628"), incrementValue)
            )
        }

        @JvmStatic
        fun logUserAttribute(key: String?): TriggerEventBase? = runSafely {
            // key is nullable, and org.json removes a key whose put value is null, so a null key
            // yields an event with empty data.
            Event(EventType.USER_ATTRIBUTE, JSONObject().put(StringLookup.lookupSecureString("652"), key))
        }

        @JvmStatic
        fun logLocation(location: GeoPoint): TriggerEventBase? = runSafely {
            // If forJsonPut returns anything other than a JSONObject, the cast throws
            // ClassCastException and runSafely turns it into null.
            Event(EventType.LOCATION, location.forJsonPut() as JSONObject)
        }

        @JvmStatic
        fun logCustomLocation(key: String, latitude: Double, longitude: Double): TriggerEventBase? = runSafely {
            // org.json put throws JSONException for NaN or infinite doubles, so such coordinates
            // give a null result.
            val mParams = JSONObject()
                .put(StringLookup.lookupSecureString("645"), key)
                .put(StringLookup.lookupSecureString("646"), latitude)
                .put(StringLookup.lookupSecureString("647"), longitude)

            Event(EventType.CUSTOM_LOCATION, mParams)
        }

        @JvmStatic
        fun setStringAttribute(key: String, value: String): TriggerEventBase? = runSafely {
            Event(EventType.SET_STRING_ATTRIBUTE, JSONObject()
                .put(StringLookup.lookupSecureString("689"), key)
                .put(StringLookup.lookupSecureString("690"), value)
            )
        }

        @JvmStatic
        fun logContentCard(id: String, eventType: String): TriggerEventBase? = runSafely {
            Event(EventType.CONTENT_CARD, JSONObject()
                .put(StringLookup.lookupSecureString("582"), id)
                .put(StringLookup.lookupSecureString("583"), eventType)
            )
        }

        @JvmStatic
        fun logCardSwipe(cardId: String): TriggerEventBase? = runSafely {
            val eventData = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(cardId)
            eventData.put(StringLookup.lookupSecureString("578"), jsonArray)
            Event(EventType.CARD_SWIPE, eventData)
        }

        @JvmStatic
        fun logInAppClick(triggerId: String): TriggerEventBase? = runSafely {
            Event(EventType.IN_APP_CLICK, buildTriggerPayload(triggerId = triggerId))
        }

        @JvmStatic
        fun logAlias(alias: String, label: String): TriggerEventBase? = runSafely {
            Event(EventType.ALIAS, JSONObject()
                .put(StringLookup.lookupSecureString("1092"), alias)
                .put(StringLookup.lookupSecureString("1093"), label)
            )
        }

        @JvmStatic
        fun logCardImpression(cardId: String): TriggerEventBase? = runSafely {
            val data = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(cardId)
            data.put(StringLookup.lookupSecureString("1096"), jsonArray)
            Event(EventType.CARD_IMPRESSION, data)
        }

        @JvmStatic
        fun setCustomAttribute(key: String, value: String): TriggerEventBase? = runSafely {
            Event(EventType.SET_CUSTOM_ATTRIBUTE, JSONObject()
                .put(StringLookup.lookupSecureString("1060"), key)
                .put(StringLookup.lookupSecureString("1061"), value)
            )
        }

        @JvmStatic
        fun setCustomAttributeArray(key: String, value: Array<String>?): TriggerEventBase? = runSafely {
            val eventData = JSONObject()
            eventData.put(StringLookup.lookupSecureString("1065"), key)
            // A null array is stored as JSONObject.NULL, so the key stays present with an explicit
            // JSON null instead of being dropped as a plain null put would.
            eventData.put(StringLookup.lookupSecureString("1066"), value?.let { JsonMerger.toJsonArray(it) } ?: JSONObject.NULL)
            Event(EventType.SET_CUSTOM_ATTRIBUTE_ARRAY, data = eventData)
        }

        @JvmStatic
        fun logTrigger(triggerId: String): TriggerEventBase? = runSafely {
            Event(EventType.TRIGGER, data = buildTriggerPayload(triggerId = triggerId))
        }

        @JvmStatic
        fun logInAppButton(triggerId: String, buttonId: String): TriggerEventBase? = runSafely {
            Event(EventType.IN_APP_BUTTON_CLICK, buildTriggerPayload(triggerId = triggerId, buttonId = buttonId))
        }

        @JvmStatic
        fun logCampaignPage(campaignId: String, pageId: String): TriggerEventBase? = runSafely {
            Event(EventType.CAMPAIGN_PAGE, data = JSONObject()
                .put(StringLookup.lookupSecureString("681"), campaignId)
                .put(StringLookup.lookupSecureString("682"), pageId)
            )
        }

        @JvmStatic
        fun logCardTapped(cardId: String): TriggerEventBase? = runSafely {
            val data = JSONObject()
            data.put(StringLookup.lookupSecureString("553"), JSONArray().put(cardId))
            Event(EventType.CARD_TAPPED, data)
        }

        @JvmStatic
        fun logCardRemoved(cardId: String): TriggerEventBase? = runSafely {
            val data = JSONObject()
            data.put(StringLookup.lookupSecureString("580"), JSONArray().put(cardId))
            Event(EventType.CARD_REMOVED, data)
        }

        @JvmStatic
        fun logError(throwable: Throwable, sessionId: UserData?, shouldPersist: Boolean): TriggerEventBase? = runSafely {
            // The message joins looked-up text segments, the exception class name, the processor
            // count, an optional session part and the stack trace capped at 5000 characters. With
            // a null sessionId, the template inserts the text null in that slot. trimIndent then
            // strips common leading indentation from the whole string.
            val errorString = "${StringLookup.lookupSecureString("569")}${throwable.javaClass.name}${StringLookup.lookupSecureString("570")}${Runtime.getRuntime().availableProcessors()}${StringLookup.lookupSecureString("571")}${sessionId?.let { StringLookup.lookupSecureString("572") + it }}${StringLookup.lookupSecureString("571")}${throwable.stackTraceToString()}${StringLookup.lookupSecureString("573")}".trimIndent()

            val startingError = JSONObject().put(StringLookup.lookupSecureString("574"), errorString)
            // The extra flag is set only when the error should not be persisted; persisted errors
            // carry just the message.
            if (!shouldPersist) {
                startingError.put(StringLookup.lookupSecureString("575"), true)
            }

            Event(EventType.ERROR, data = startingError)
        }

        @JvmStatic
        fun Throwable.stackTraceToString(): String {
            val sw = StringWriter()
            this.printStackTrace(PrintWriter(sw))
            val fullTrace = sw.toString()
            // truncate the stack trace if it is extremely long
            val maxCharacters = 5000
            // take keeps the leading part. A 12,000-character trace is cut to its first 5,000
            // characters, so later frames and cause sections are lost.
            return fullTrace.take(maxCharacters)
        }

        @JvmStatic
        fun buildTriggerPayload(triggerId: String? = null, buttonId: String? = null, inAppMessageFailureType: InAppMessageFailureType? = null): JSONObject {
            // Null and empty ids are both left out, so buildTriggerPayload() with defaults returns
            // an empty object. The trigger id is wrapped in a one-element array, while the button
            // id is stored as a plain string.
            val data = JSONObject()
            if (!triggerId.isNullOrEmpty()) {
                data.put(StringLookup.lookupSecureString("751"), JSONArray().put(triggerId))
            }

            if (!buttonId.isNullOrEmpty()) {
                data.put(StringLookup.lookupSecureString("752"), buttonId)
            }

            inAppMessageFailureType?.let {
                data.put(StringLookup.lookupSecureString("753"), it.forJsonPut())
            }
            return data
        }

        @JvmStatic
        fun deserializeEvent(serializedEvent: String, uniqueIdentifier: String): TriggerEventBase? = runSafely {
            // A missing required entry makes getString, getJSONObject or getDouble throw
            // JSONException, and runSafely then returns null; user id and user data are optional.
            val json = JSONObject(serializedEvent)
            val type = EventType.Companion.fromKey(json.getString(StringLookup.lookupSecureString("935")))
            val data = json.getJSONObject(StringLookup.lookupSecureString("936"))
            val timestamp = json.getDouble(StringLookup.lookupSecureString("937"))
            val userId = JsonMerger.getOptionalString(json, StringLookup.lookupSecureString("938"))
            val sessionId = JsonMerger.getOptionalString(json, StringLookup.lookupSecureString("939"))
            // The id is passed in rather than read from the JSON because toJsonObject never writes
            // it, and it alone decides equality of the restored event.
            Event(type, data, timestamp, uniqueIdentifier, userId, sessionId)
        }
    }
}
