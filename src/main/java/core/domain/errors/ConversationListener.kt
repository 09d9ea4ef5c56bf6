package core.domain.errors

/**
 * The `ConversationListener` interface allows objects to receive events that occur
 * during a conversation. Implement this interface to handle different conversation
 * events.
 */
interface ConversationListener {

    /**
     * Called when a conversation event occurs.
     *
     * @param conversationKitEvent The event of type `ChatEvent` that occurred during the
     * conversation.
     */
    fun onEvent(conversationKitEvent: ChatEvent)
}
