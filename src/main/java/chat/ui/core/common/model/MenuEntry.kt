package chat.ui.core.common.model

/** The footer under a message: its label and the receipt it shows. */
data class MenuEntry(val label: String, val tail: BubbleTail)

/** The receipt of a message's footer, by the message's status. */
enum class BubbleTail { TAIL_SENDING, TAIL_SENT, FAILED }
