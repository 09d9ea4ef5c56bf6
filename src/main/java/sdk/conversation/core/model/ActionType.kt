package sdk.conversation.core.model

/** The kind of a message's action, with the value the server names it by. */
enum class ActionType(val value: String) {
    WEBVIEW("webview"), BUY("buy"), LOCATION_REQUEST("locationRequest"), LINK("link"), POSTBACK("postback"),
    SHARE("share"), REPLY("reply");

    companion object {
        fun findByValue(value: String?): ActionType? = values().firstOrNull { it.value == value }
    }
}
