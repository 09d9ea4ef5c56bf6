/*
 * Turns a text message into the state and click handling of a cell. The text color and bubble
 * drawable come from the message direction. The background comes from the direction and, for
 * outbound messages, from the send status. Cell taps pass the bound message to the container
 * callback, and text taps go straight to the text callback.
 */
package sdk.messaging.android.internal.conversation.cells

import androidx.core.content.ContextCompat
import app.crypto.e5af144c2
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import sdk.messaging.R
import chat.ui.core.common.model.MessageDirection
import chat.ui.core.common.model.Message.StyledMessage
import sdk.ui.android.table.cell.CellRendering
import sdk.ui.android.table.cell.CellView

internal class MessageCellBinder(
    private val cellView: CellView,
    private val resolvedOutboundMessageColor: Int,
    private val outboundMessageColor: Int?,
    private val item: StyledMessage,
    private val onMessageContainerClicked: (StyledMessage) -> Unit,
    private val onMessageTextClicked: (String) -> Unit,
) : (CellRendering) -> CellRendering {
    override fun invoke(cell: CellRendering) = cell.toBuilder()
        .state {
            // The text is read only from TextContent2 content; any other content type falls back
            // to the string returned by the lookup call.
            copy(
                messageText = (item.message.content as? MessageContent.TextContent2)?.text ?: e5af144c2.o674f5fb7("29472"),
                textColor = ContextCompat.getColor(
                    cellView.context,
                    if (item.direction == MessageDirection.INBOUND) R.color.zma_color_message_inbound_text
                    else R.color.zma_color_message_outbound_text,
                ),
                backgroundColor = if (item.direction == MessageDirection.INBOUND) {
                    ContextCompat.getColor(cellView.context, R.color.zma_color_message_inbound_background)
                } else {
                    // This when must be exhaustive, so adding a MessageStatus value breaks
                    // compilation until it gets a branch here.
                    when (item.status) {
                        // A pending message uses the resolved outbound color with CellFactory's
                        // default alpha adjustment, so it looks different from a sent one.
                        MessageStatus.PENDING -> CellFactory.adjustAlphaDefaults(resolvedOutboundMessageColor)
                        MessageStatus.SENT -> resolvedOutboundMessageColor
                        // A failed message uses the alert color with the same alpha adjustment in
                        // place of the outbound color.
                        MessageStatus.FAILED -> CellFactory.adjustAlphaDefaults(
                            ContextCompat.getColor(cellView.context, R.color.zma_color_alert),
                        )
                    }
                },
                backgroundDrawable = CellFactory.getBubbleDrawableRes(item.shape, item.direction),
            )
        }
        .onCellClicked { onMessageContainerClicked(item) }
        .onCellTextClicked(onMessageTextClicked)
        .build()
}
