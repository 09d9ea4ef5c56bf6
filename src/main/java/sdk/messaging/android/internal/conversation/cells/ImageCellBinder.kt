package sdk.messaging.android.internal.conversation.cells

import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import sdk.android.messaging.LinkType
import sdk.core.android.model.MessageContent
import sdk.core.android.model.MessageStatus
import sdk.messaging.R
import support.messaging.android.shared.UriClickListener
import chat.ui.core.common.model.MessageDirection
import sdk.messaging.android.internal.model.MessageLogEntry.StyledMessage
import messaging.ui.conversation.cell.image.ImageMessageCell

/**
 * Renders an image message bubble whose text colour and bubble style follow the item's direction
 * and shape, as text cells do.
 */
internal class ImageCellBinder(
    private val content: MessageContent.MediaAttachment,
    private val parentView: ViewGroup,
    private val item: StyledMessage,
    private val uriHandler: UriClickListener,
): (ImageMessageCell) -> ImageMessageCell {
    override fun invoke(cell: ImageMessageCell): ImageMessageCell {
        return cell.toBuilder()
            .state {
                // The remote URL is always parsed, while localImageUri stays null when the content
                // has no local copy.
                copy(
                    imageUri = Uri.parse(content.mediaUrl),
                    localImageUri = content.localUri?.let { Uri.parse(it) },
                    mediaType = content.mediaType,
                    text = content.text,
                    textColor = ContextCompat.getColor(
                        parentView.context,
                        if (item.direction == MessageDirection.INBOUND) R.color.zma_color_message_inbound_text
                        else R.color.zma_color_message_outbound_text,
                    ),
                    loadingErrorMessage = parentView.context.getString(R.string.zma_image_loading_error),
                    backgroundDrawable = MessageLogCellFactory.getBubbleStyle(item.shape, item.direction),
                )
            }
            .onImageCellClicked {
                // Only images that were sent can be opened
                if (item.status == MessageStatus.SENT) {
                    // The URI reported by the cell is forwarded as LinkType.IMAGE, so clicks on
                    // pending or failed images reach no handler.
                    uriHandler.onUriClicked(it, LinkType.IMAGE)
                }
            }
            .build()
    }
}
