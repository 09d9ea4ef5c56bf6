package messaging.ui.conversation.cell.image

/**
 * A message bubble's shape by direction and place in its group.
 */
enum class BubbleStyle {
    INBOUND_SINGLE,
    INBOUND_TOP,
    INBOUND_MIDDLE,
    INBOUND_BOTTOM,
    OUTBOUND_SINGLE,
    OUTBOUND_TOP,
    OUTBOUND_MIDDLE,
    OUTBOUND_BOTTOM,
}
