/*
 * Builds the rendering of a file-upload bubble from the upload content and the message's direction
 * and delivery status. Text, icon and background colors come from direction and status: a sent
 * outbound message gets full-strength colors, while pending and failed outbound messages are
 * dimmed with CellFactory.adjustAlphaDefaults. A failed message also gets a dimmed alert
 * background. Tapping a failed upload calls the retry callback with a SharedFile rebuilt from the
 * upload fields and the underlying message. An instance is a function that the caller applies to
 * an existing rendering to get back a rebuilt copy.
 */
package sdk.messaging.android.internal.conversation.cells

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import chat.ui.core.common.model.Message
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus.FAILED
import sdk.conversation.core.model.MessageStatus.PENDING
import sdk.conversation.core.model.MessageStatus.SENT
import sdk.messaging.R.color as ColorRes
import chat.ui.core.common.model.MessageDirection.INBOUND
import chat.ui.core.common.model.MessageDirection.OUTBOUND
import chat.ui.core.common.model.Message as MessageLogEntry
import chat.ui.core.common.model.SharedFile
import messaging.ui.android.cell.file.FileCellRendering
import messaging.ui.android.cell.file.FileCellView

internal class OutboundMessageCellMapper(
    private val view: FileCellView,
    @param:ColorInt private val outboundMessageColor: Int?,
    private val item: MessageLogEntry.StyledMessage,
    private val uploadContent: MessageContent.FileUploadContent,
    private val onUploadFileRetry: (file: SharedFile, message: sdk.conversation.core.model.Message) -> Unit
) : (FileCellRendering) -> FileCellRendering {

    override fun invoke(rendering: FileCellRendering): FileCellRendering {
        @ColorInt
        val messageColor = outboundMessageColor ?: ContextCompat.getColor(view.context, ColorRes.zma_color_message)

        @ColorInt
        val textAndIconColor = if (item.direction == INBOUND) {
            ContextCompat.getColor(view.context, ColorRes.zma_color_message_inbound_text)
        } else if (item.direction == OUTBOUND && item.status == SENT) {
            ContextCompat.getColor(view.context, ColorRes.zma_color_message_outbound_text)
        } else {
            CellFactory.adjustAlphaDefaults(ContextCompat.getColor(view.context, ColorRes.zma_color_message_outbound_text))
        }

        return rendering.toBuilder()
            .state {
                copy(
                    fileName = uploadContent.name,
                    fileSize = uploadContent.size,
                    textColor = textAndIconColor,
                    iconColor = textAndIconColor,
                    backgroundColor = when (item.direction) {
                        INBOUND -> ContextCompat.getColor(view.context, ColorRes.zma_color_message_inbound_background)
                        else -> {
                            // This when has no else branch, so it must name every status. PENDING
                            // dims the bubble color and FAILED dims the alert color, which makes a
                            // failed upload look like an error.
                            when (item.status) {
                                PENDING -> CellFactory.adjustAlphaDefaults(messageColor)
                                SENT -> messageColor
                                FAILED -> CellFactory.adjustAlphaDefaults(ContextCompat.getColor(view.context, ColorRes.zma_color_alert))
                            }
                        }
                    },
                    backgroundDrawable = CellFactory.getBubbleDrawableRes(item.shape, item.direction)
                )
            }
            .onCellClicked {
                // Tapping a failed upload retries it
                if (item.status == FAILED) {
                    // The retry file is rebuilt from the stored upload content (uri, name, size,
                    // mime type), not from the displayed rendering.
                    onUploadFileRetry(
                        SharedFile(
                            uri = uploadContent.uri,
                            name = uploadContent.name,
                            size = uploadContent.size,
                            mimeType = uploadContent.mimeType
                        ),
                        item.message
                    )
                }
            }.build()
    }

}
