/*
 * Defines a closed set of action values, each an object or a data class that carries the inputs
 * one operation needs, such as settings, configuration, connection state, messages, conversation
 * ids, tokens, a locale or a user.
 */
package priravan.l129abc14.u7f4c2886.effect

import core.domain.errors.ConnectionState
import core.domain.errors.ConversationKitSettings
import sdk.conversation.core.model.ActivityData
import sdk.conversation.core.model.ClientConfig as ConversationConfig
import sdk.conversation.core.model.ConversationParticipant
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.User

/**
 * Being sealed, every subtype is declared here, so a `when` over Action2 can be exhaustive without
 * an else branch.
 */
sealed class Action2 {
    data class Initialize(val conversationKitSettings: ConversationKitSettings) : Action2()
    data class Configure(val conversationKitSettings: ConversationKitSettings, val config: ConversationConfig) :
        Action2()

    /**
     * Objects carry no data and exist as a single instance each, unlike the data classes, which
     * compare equal whenever their fields are equal.
     */
    object Logout : Action2()
    data class SetConfig(val config: ConversationConfig) : Action2()
    data class ConnectionStatusChanged(val connectionStatus: ConnectionState) : Action2()
    data class SendMessage(val conversationId: String, val message: Message) : Action2()
    /**
     * Shares its payload type with ConnectionStatusChanged, so a `when` must tell the two apart by
     * class, not by field.
     */
    data class ConnectionStatusUpdated(val connectionStatus: ConnectionState) : Action2()
    object Reset : Action2()
    object Start : Action2()
    object Stop : Action2()
    object Connect : Action2()
    object Disconnect : Action2()
    data class SetJwt(val jwt: String) : Action2()
    object Refresh : Action2()
    object Clear : Action2()
    data class OpenConversation(val conversationId: String) : Action2()
    data class CloseConversation(val conversationId: String) : Action2()
    /**
     * These four actions all take the message first and the conversation id second.
     */
    data class MessageReceived(val message: Message, val conversationId: String) : Action2()
    data class SendAction(val message: Message, val conversationId: String) : Action2()
    data class MessageDeleted(val message: Message, val conversationId: String) : Action2()
    data class UploadAction(val message: Message, val conversationId: String) : Action2()
    data class RegisterPushToken(val pushToken: String) : Action2()

    data class UnregisterPushToken(val pushToken: String) : Action2()
    data class ActivityReceived(val activityData: ActivityData, val conversationId: String) : Action2()
    data class ActivityEvent(val activityEvent: ConversationParticipant) : Action2()
    data class SetDeviceLocale(val deviceLocale: String) : Action2()
    data class SetUser(val user: User) : Action2()
}
