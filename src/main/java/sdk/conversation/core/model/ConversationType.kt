package sdk.conversation.core.model

/** The kind of a conversation, with the value the server names it by. */
enum class ConversationType(val value: String) {
    PERSONAL("personal");

    companion object {
        fun findByValue(value: String?): ConversationType = values().firstOrNull { it.value == value } ?: PERSONAL
    }
}
