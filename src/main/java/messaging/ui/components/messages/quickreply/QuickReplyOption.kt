package messaging.ui.components.messages.quickreply

/**
 * Represents a single quick reply option, containing an id and text.
 */
data class QuickReplyOption(val id: String, val text: String)
