package priravan.ui.messagereceipt

/**
 * Where a message receipt stands: which icon and label color the receipt view shows.
 */
enum class MessageReceiptPosition {
    NONE,
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
}
