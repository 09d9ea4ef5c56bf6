package chat.ui.core.common.model

/** Whether a message came to the user (from the business) or went from the user. */
enum class MessageDirection { INBOUND, OUTBOUND }
