/*
 * Turns an image message into the state and click handling of an image cell. Applied to an
 * existing rendering, it copies that rendering's builder, fills the state from the message
 * content, bubble shape and direction, and returns the built result. Taps are forwarded to the URI
 * listener, but only for sent messages.
 */
package sdk.messaging.android.internal.conversation.cells

import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import sdk.android.messaging.LinkType
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import sdk.messaging.R
import support.messaging.android.shared.UriClickListener
import chat.ui.core.common.model.MessageDirection
import chat.ui.core.common.model.Message.StyledMessage
import messaging.ui.conversation.cell.image.ImageCellRendering

/**
 * Holds everything needed to fill one image cell; each bound message gets its own instance.
 */
internal class ImageCellBinder(
    private val content: MessageContent.ImageContent,
    private val parentView: ViewGroup,
    private val item: StyledMessage,
    private val uriHandler: UriClickListener,
): (ImageCellRendering) -> ImageCellRendering {
    override fun invoke(cell: ImageCellRendering): ImageCellRendering {
        return cell.toBuilder()
            .state {
                // localUri stays null when the content has none. INBOUND messages get the inbound
                // text color, and every other direction gets the outbound one.
                copy(
                    uri = Uri.parse(content.mediaUrl),
                    localUri = content.localUri?.let { Uri.parse(it) },
                    imageType = content.mediaType,
                    messageText = content.text,
                    textColor = ContextCompat.getColor(
                        parentView.context,
                        if (item.direction == MessageDirection.INBOUND) R.color.zma_color_message_inbound_text
                        else R.color.zma_color_message_outbound_text,
                    ),
                    errorText = parentView.context.getString(R.string.zma_image_loading_error),
                    imageCellDirection = CellFactory.getBubbleStyle(item.shape, item.direction),
                )
            }
            .onImageCellClicked {
                // Only images that were sent can be opened
                if (item.status == MessageStatus.SENT) {
                    // The tapped value is passed on tagged as LinkType.IMAGE, so the listener can
                    // tell it apart from other links.
                    uriHandler.onUriClicked(it, LinkType.IMAGE)
                }
            }
            .build()
    }
}
