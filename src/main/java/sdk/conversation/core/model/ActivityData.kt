package sdk.conversation.core.model

/** What a participant of a conversation is doing, with the event type the realtime server names it by. */
enum class ActivityData(val type: String) {
    TYPING_START("typing:start"), TYPING_STOP("typing:stop"), CONVERSATION_READ("conversation:read")
}
