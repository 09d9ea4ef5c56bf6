/*
 * Builds the rendering of an image message cell by copying the incoming ImageCellRendering into a
 * builder, replacing its state and attaching a click handler. The state takes its image URI, MIME
 * type and pending and error flags from the upload content and the message status. Its text and
 * background colors come from direction and status, with resource colors read through the cell
 * view's context. A tap retries the upload for a FAILED message, opens the image URI for a SENT
 * one, and does nothing for any other status.
 */
package sdk.messaging.android.internal.conversation.cells

import android.net.Uri

import androidx.core.content.ContextCompat

import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus.FAILED
import sdk.conversation.core.model.MessageStatus.PENDING
import sdk.conversation.core.model.MessageStatus.SENT
import sdk.messaging.R
import support.messaging.android.shared.UriClickListener
import chat.ui.core.common.model.Message
import chat.ui.core.common.model.MessageDirection.INBOUND
import chat.ui.core.common.model.MessageDirection.OUTBOUND
import chat.ui.core.common.model.SharedFile
import sdk.android.messaging.LinkType
import messaging.ui.conversation.cell.image.ImageCellView
import messaging.ui.conversation.cell.image.ImageCellRendering as ImageMessageCellBuilder

/**
 * Maps an image message's content and status to the image cell rendering.
 */
internal class ImageMessageCellMapper(
    private val cellView: ImageCellView,
    private val outboundMessageColor: Int?,
    private val item: Message.StyledMessage,
    private val content: MessageContent.FileUploadContent,
    private val onUploadFileRetry: (SharedFile, sdk.conversation.core.model.Message) -> Unit,
    private val uriClickListener: UriClickListener
) : (ImageMessageCellBuilder) -> ImageMessageCellBuilder {

    override fun invoke(builder: ImageMessageCellBuilder): ImageMessageCellBuilder {
        val b = builder.toBuilder()

        return b.state {
            // The optional outbound color overrides the resource default; alphaBackgroundColor
            // starts from this value and keeps it unchanged only for a SENT outbound message.
            val backgroundColor = outboundMessageColor
                ?: ContextCompat.getColor(cellView.context, R.color.zma_color_message)
            var alphaBackgroundColor = backgroundColor
            // Same rule as for file cells: inbound text always uses the inbound color, and
            // outbound text uses the plain color only when SENT, otherwise the adjusted one.
            val textColor: Int =
                when {
                    item.direction == INBOUND -> {
                        ContextCompat.getColor(cellView.context, R.color.zma_color_message_inbound_text)
                    }
                    item.direction == OUTBOUND && item.status == SENT -> {
                        ContextCompat.getColor(cellView.context, R.color.zma_color_message_outbound_text)
                    }
                    else -> {
                        CellFactory.adjustAlphaDefaults(
                            ContextCompat.getColor(cellView.context, R.color.zma_color_message_outbound_text)
                        )
                    }
                }

            // Inbound bubbles take the inbound background whatever their status; an outbound
            // PENDING bubble takes the adjusted outbound color and a FAILED one the adjusted alert
            // color.
            if (item.direction == INBOUND) {
                alphaBackgroundColor = ContextCompat.getColor(cellView.context, R.color.zma_color_message_inbound_background)
            } else {
                when (item.status) {
                    PENDING -> {
                        alphaBackgroundColor = CellFactory.adjustAlphaDefaults(backgroundColor)
                    }
                    SENT -> {
                        // do nothing
                    }
                    FAILED -> {
                        alphaBackgroundColor = CellFactory.adjustAlphaDefaults(
                            ContextCompat.getColor(cellView.context, R.color.zma_color_alert)
                        )
                    }
                }
            }

            // Both localUri and uri are parsed from the same content string, and isError and
            // isPending mirror the message status, so a FAILED message sets only isError.
            copy(
                localUri = Uri.parse((content).uri),
                uri = Uri.parse((content).uri),
                imageType = content.mimeType,
                isError = item.status == FAILED,
                isPending = item.status == PENDING,
                textColor = textColor,
                backgroundColor = alphaBackgroundColor,
                imageCellDirection = CellFactory.getBubbleStyle(item.shape, item.direction)
            )
        }.onImageCellClicked {
            // For a FAILED message, a SharedFile is rebuilt from the upload content's uri, name,
            // size and MIME type and handed with the underlying message to onUploadFileRetry; a
            // PENDING tap matches neither branch.
            if (item.status == FAILED) {
                val sharedFile = SharedFile(
                    (content).uri,
                    content.name,
                    content.size,
                    content.mimeType
                )

                onUploadFileRetry(sharedFile, item.message)
            } else if (item.status == SENT) {
                // A SENT image is opened by passing its raw uri string to the listener tagged as
                // an IMAGE link.
                uriClickListener.onUriClicked((content).uri, LinkType.IMAGE)
            }
        }.build()
    }
}
