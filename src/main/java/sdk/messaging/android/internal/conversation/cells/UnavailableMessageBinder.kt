/*
 * Restyles a CellRendering for a message that cannot be shown. It replaces the text with a fixed
 * localized label and uses the outbound text color. The background is the alert color passed
 * through CellFactory.adjustAlphaDefaults, whatever the message's direction or status. Only the
 * bubble drawable depends on the item, through its shape and direction.
 */
package sdk.messaging.android.internal.conversation.cells

import androidx.core.content.ContextCompat

import sdk.messaging.R
import chat.ui.core.common.model.Message
import sdk.ui.android.table.cell.CellView
import sdk.ui.android.table.cell.CellRendering

internal class UnavailableMessageBinder(
    private val cellView: CellView,
    private val item: Message.StyledMessage
) : (CellRendering) -> CellRendering {
    override fun invoke(rendering: CellRendering): CellRendering {
        return rendering.toBuilder()
            .state {
                copy(
                    messageText = cellView.context.getString(R.string.zma_conversation_message_label_cant_be_displayed),
                    textColor = ContextCompat.getColor(
                        cellView.context,
                        R.color.zma_color_message_outbound_text
                    ),
                    backgroundColor = CellFactory.adjustAlphaDefaults(
                        ContextCompat.getColor(
                            cellView.context,
                            R.color.zma_color_alert
                        )
                    ),
                    backgroundDrawable = CellFactory.getBubbleDrawableRes(item.shape, item.direction)
                )
            }
            .build()
    }
}
