/*
 * Defines a closed set of chat events, each a data class with value equality holding the data for
 * one kind of occurrence, so a `when` over ChatEvent can cover every case without an else branch.
 */
package core.domain.errors

import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.ConversationParticipant
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.User

sealed class ChatEvent {
    data class UserLoaded(
        val user: User
    ) : ChatEvent()

    data class ConnectionStatusChanged(
        val connectionStatus: ConnectionState
    ) : ChatEvent()

    data class FailureReported(
        val cause: Throwable
    ) : ChatEvent()

    /**
     * The outcome arrives inside the Result as success or failure, with no value beyond Unit.
     */
    data class Completed(
        val result: Result<Unit>
    ) : ChatEvent()
    data class MessageSent(
        val message: Message,
        val conversationId: String
    ) : ChatEvent()
    data class MessageReceived(
        val message: Message,
        val conversationId: String
    ) : ChatEvent()

    data class ConversationUpdated(
        val conversation: Conversation
    ) : ChatEvent()

    data class PushTokenReceived(
        val pushNotificationToken: String,
    ) : ChatEvent()

    /**
     * Pairs the registration outcome with the token it concerns, so a failed result still names
     * that token.
     */
    data class PushTokenRegistered(
        val result: Result<Unit>,
        val pushNotificationToken: String,
    ) : ChatEvent()

    data class ActivityReported(
        val activityEvent: ConversationParticipant
    ) : ChatEvent()

    data class UserChanged(
        val user: User
    ) : ChatEvent()
}
