package app.config

/**
 * The kinds of event the engagement SDK records. [serializedName] is the name an event is sent and stored
 * under; [Companion.fromKey] reads it back.
 */
enum class EventType {
    INVALID,
    ERROR,
    SESSION_START,
    SESSION_DURATION,
    CUSTOM_EVENT,
    PURCHASE,
    CARD_CLICK,
    CARD_VIEW,
    CARD_SWIPE,
    CARD_IMPRESSION,
    CARD_TAPPED,
    CARD_REMOVED,
    IN_APP_IMPRESSION,
    IN_APP_CLICK,
    IN_APP_BUTTON_CLICK,
    IN_APP_MESSAGE_FAILURE,
    USER_ATTRIBUTE,
    SET_STRING_ATTRIBUTE,
    SET_CUSTOM_ATTRIBUTE,
    SET_CUSTOM_ATTRIBUTE_ARRAY,
    UNSET_ATTRIBUTE,
    INCREMENT_CUSTOM_ATTRIBUTE,
    LOCATION,
    CUSTOM_LOCATION,
    CONTENT_CARD,
    ALIAS,
    TRIGGER,
    CAMPAIGN_PAGE,
    SUBSCRIPTION_GROUP_STATUS,
    UNIQUE_EVENT,
    D;

    fun serializedName(): String = name.lowercase()

    companion object {
        /** The type sent under [key]; an unknown key throws IllegalArgumentException. */
        @JvmStatic
        fun fromKey(key: String): EventType =
            entries.firstOrNull { it.serializedName() == key } ?: throw IllegalArgumentException(key)
    }
}
