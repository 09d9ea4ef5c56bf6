package sdk.conversation.core.model

/** Where a message stands: being sent, sent, or failed to send. */
enum class MessageStatus { PENDING, SENT, FAILED }
