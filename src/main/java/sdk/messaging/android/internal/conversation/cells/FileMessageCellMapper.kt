/*
 * Builds the rendering of a file message cell by copying the incoming FileCellRendering into its
 * builder, replacing its state and setting a click handler. Colors are read from the cell view's
 * context resources, and the optional outbound color overrides the default outbound background.
 * Text and background colors are chosen from the message direction together with its send status.
 * The displayed file name is taken from the media URL, and a tap hands that same URL to the click
 * callback.
 */
package sdk.messaging.android.internal.conversation.cells

import android.net.Uri

import androidx.core.content.ContextCompat

import app.crypto.StringDecoder

import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus.FAILED
import sdk.conversation.core.model.MessageStatus.PENDING
import sdk.conversation.core.model.MessageStatus.SENT
import sdk.messaging.R
import chat.ui.core.common.model.Message
import chat.ui.core.common.model.MessageDirection.INBOUND
import chat.ui.core.common.model.MessageDirection.OUTBOUND
import messaging.ui.android.cell.file.FileCellRendering
import messaging.ui.android.cell.file.FileCellView

/**
 * Maps Message Content and status to File View Builder.
 *
 */
internal class FileMessageCellMapper(
    private val cellView: FileCellView,
    private val outboundMessageColor: Int?,
    private val item: Message.StyledMessage,
    private val fileContent: MessageContent.FileContent,
    private val onFileClicked: (mediaUrl: String) -> Unit
) : (FileCellRendering) -> FileCellRendering {

    override fun invoke(rendering: FileCellRendering): FileCellRendering {
        // A null outboundMessageColor falls back to the resource color; this value is used only
        // for outbound bubbles that are PENDING or SENT.
        val outboundBackgroundColor: Int =
            outboundMessageColor
                ?: ContextCompat.getColor(cellView.context, R.color.zma_color_message)
        // Inbound messages always get the inbound text color, whatever their status; outbound text
        // gets the plain outbound color only once SENT, while PENDING or FAILED outbound text is
        // passed through CellFactory.adjustAlphaDefaults.
        val textColor: Int =
            when {
                item.direction == INBOUND -> {
                    ContextCompat.getColor(cellView.context, R.color.zma_color_message_inbound_text)
                }
                item.direction ==
                    OUTBOUND &&
                    item.status == SENT -> {
                    ContextCompat.getColor(cellView.context, R.color.zma_color_message_outbound_text)
                }
                else -> {
                    CellFactory.adjustAlphaDefaults(
                        ContextCompat.getColor(cellView.context, R.color.zma_color_message_outbound_text)
                    )
                }
            }

        // Only the state and the click handler are set on the builder before it is built.
        return rendering.toBuilder()
            .state {
                // The name comes from a decoded query parameter of the media URL. When that
                // parameter is absent (getQueryParameter returns null) or parsing throws a
                // NullPointerException, it falls back to the text after the last occurrence of a
                // decoded separator in the URL.
                val fileName = try {
                    val fileNameQueryParam = Uri.parse(fileContent.mediaUrl).getQueryParameter(StringDecoder.decode("29719"))
                    fileNameQueryParam ?: fileContent.mediaUrl.substringAfterLast(StringDecoder.decode("29718"))
                } catch (ex: NullPointerException) {
                    fileContent.mediaUrl.substringAfterLast(StringDecoder.decode("29718"))
                }

                copy(
                    fileName = fileName,
                    fileSize = fileContent.mediaSize,
                    textColor = textColor,
                    backgroundColor =
                        when {
                            // Inbound bubbles use the inbound background regardless of status;
                            // outbound bubbles use the outbound color when SENT, the adjusted
                            // outbound color when PENDING, and the adjusted alert color when
                            // FAILED.
                            item.direction ==
                                INBOUND -> {
                                ContextCompat.getColor(
                                    cellView.context,
                                    R.color.zma_color_message_inbound_background
                                )
                            }
                            else -> {
                                when (item.status) {
                                    PENDING -> {
                                        CellFactory.adjustAlphaDefaults(
                                            outboundBackgroundColor
                                        )
                                    }
                                    SENT -> {
                                        outboundBackgroundColor
                                    }
                                    FAILED -> {
                                        CellFactory.adjustAlphaDefaults(
                                            ContextCompat.getColor(cellView.context, R.color.zma_color_alert)
                                        )
                                    }
                                }
                            }
                        },
                    backgroundDrawable = CellFactory.getBubbleDrawableRes(item.shape, item.direction)
                )
            }
            .onCellClicked { onFileClicked(fileContent.mediaUrl) }
            .build()
    }
}
