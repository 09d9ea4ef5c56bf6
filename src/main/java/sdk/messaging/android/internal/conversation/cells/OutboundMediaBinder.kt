/*
 * Turns a FileCellRendering into a file cell for an image message: a file name taken from the
 * media URL, the media size, colors chosen by message direction and delivery status, and a bubble
 * drawable picked from the message shape. The class is itself a rendering-to-rendering function,
 * so it can be passed wherever such a transform is expected. Each call reads only the constructor
 * values and returns a newly built rendering. Clicking the cell hands the media URL to
 * onFileClicked.
 */
package sdk.messaging.android.internal.conversation.cells

import android.net.Uri
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.crypto.StringLookup

import sdk.conversation.core.model.MessageStatus
import sdk.conversation.core.model.MessageContent
import sdk.messaging.R
import chat.ui.core.common.model.Message
import chat.ui.core.common.model.MessageDirection
import messaging.ui.android.cell.file.FileCellRendering

/**
 * When outboundMessageColor is null, invoke falls back to the message color resource.
 */
internal class OutboundMediaBinder(
    private val outboundMessageColor: Int?,
    private val parentView: ViewGroup,
    private val item: Message.StyledMessage,
    private val content: MessageContent.ImageContent,
    private val onFileClicked: (String) -> Unit
) : (FileCellRendering) -> FileCellRendering {
    override fun invoke(rendering: FileCellRendering): FileCellRendering {
        // Only the SENT and PENDING outbound backgrounds below use this color.
        val resolvedOutboundMessageColor = outboundMessageColor
            ?: ContextCompat.getColor(
                parentView.context,
                R.color.zma_color_message
            )

        // Text and icon share one color: the inbound text color, the full outbound text color only
        // once SENT, and otherwise the outbound text color passed through adjustAlphaDefaults, so
        // PENDING and FAILED outbound text looks faded.
        val textAndIconColor = when {
            item.direction == MessageDirection.INBOUND -> ContextCompat.getColor(
                parentView.context,
                R.color.zma_color_message_inbound_text
            )
            item.direction == MessageDirection.OUTBOUND && item.status == MessageStatus.SENT -> ContextCompat.getColor(
                parentView.context,
                R.color.zma_color_message_outbound_text
            )
            else -> CellFactory.adjustAlphaDefaults(
                ContextCompat.getColor(
                    parentView.context,
                    R.color.zma_color_message_outbound_text
                )
            )
        }
        return rendering.toBuilder()
            .state {
                // Derive a readable file name from the media URL, preferring a query parameter when present
                var fileName = content.mediaUrl.substringAfterLast(StringLookup.lookupSecureString("29410"))
                try {
                    val queryParameters = Uri.parse(content.mediaUrl)
                    // Only a non-null parameter value replaces the name; a missing one keeps the
                    // value derived from the path.
                    queryParameters.getQueryParameter(StringLookup.lookupSecureString("29411"))?.also { filename ->
                        fileName = filename
                    }
                } catch (_: NullPointerException) {
                }

                copy(
                    fileName = fileName,
                    fileSize = content.mediaSize,
                    iconColor = textAndIconColor,
                    textColor = textAndIconColor,
                    backgroundColor = when {
                        item.direction == MessageDirection.INBOUND -> ContextCompat.getColor(
                            parentView.context,
                            R.color.zma_color_message_inbound_background
                        )
                        else -> when (item.status) { // Outbound messages: SENT uses the outbound color, in-flight a dimmed one, failed ones the alert color.
                            MessageStatus.FAILED -> CellFactory.adjustAlphaDefaults(
                                ContextCompat.getColor(parentView.context, R.color.zma_color_alert)
                            )
                            MessageStatus.PENDING -> CellFactory.adjustAlphaDefaults(
                                resolvedOutboundMessageColor
                            )
                            MessageStatus.SENT -> resolvedOutboundMessageColor
                        }
                    },
                    backgroundDrawable = CellFactory.getBubbleDrawableRes(item.shape, item.direction)
                )
            }
            .onCellClicked {
                // The full media URL is passed, not the derived file name.
                onFileClicked(content.mediaUrl)
            }
            .build()
    }
}
