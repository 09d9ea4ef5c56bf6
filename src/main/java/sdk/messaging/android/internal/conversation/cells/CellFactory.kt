/*
 * Builds conversation cell views from message content and style data. Each create method
 * instantiates a view with the parent's context and immediately calls its render method, passing a
 * lambda that builds a binder or mapper from the arguments and invokes it on the value render
 * supplies. The form methods instead pass the caller's update lambda straight through. Two lookup
 * helpers turn a group position and message direction into a bubble style or drawable, and an
 * alpha helper derives translucent colors.
 */
package sdk.messaging.android.internal.conversation.cells

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageContent
import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import chat.messaging.R
import support.messaging.android.shared.NoOpUriClickListener
import support.messaging.android.shared.UriClickListener
import chat.ui.core.common.model.SharedFile
import chat.ui.core.common.model.MessageDirection
import chat.ui.core.common.model.GroupPosition
import chat.ui.core.common.model.Message.StyledMessage
import messaging.ui.conversation.cell.image.MediaTypeSupport
import messaging.ui.conversation.cell.image.ImageCellView
import messaging.ui.conversation.cell.image.BubbleStyle
import messaging.ui.android.cell.file.FileCellView
import sdk.ui.android.table.cell.CellView
import priravan.ui.u7f4c2886.k4b6c881c.form.FormRendering
import priravan.ui.u7f4c2886.k4b6c881c.form.FormRenderingState
import priravan.ui.u7f4c2886.k4b6c881c.form.FormView
import priravan.ui.u7f4c2886.k4b6c881c.form.FieldResponsesView
import messaging.ui.components.views.item.ItemGroupView

/**
 * A singleton with no mutable state; its only stored value is the alpha constant, so its methods
 * can be called from any cell-building code without setup.
 */
internal object CellFactory {

    /**
     * Halves a color's alpha: an opaque alpha of 255 becomes 127.5, which roundToInt rounds to
     * 128.
     */
    private const val DEFAULT_ALPHA_FACTOR = 0.5f

    // Unknown shape/direction combinations fall back to the inbound single style.
    fun getBubbleStyle(
        shape: GroupPosition,
        direction: MessageDirection
    ): BubbleStyle = when {
        // The eight branches cover every pairing of the four listed positions with the two
        // directions, so branch order does not matter. The else branch only catches values outside
        // these pairings.
        shape == GroupPosition.STANDALONE      && direction == MessageDirection.INBOUND  -> BubbleStyle.INBOUND_SINGLE
        shape == GroupPosition.GROUP_TOP       && direction == MessageDirection.INBOUND  -> BubbleStyle.INBOUND_TOP
        shape == GroupPosition.GROUP_MIDDLE    && direction == MessageDirection.INBOUND  -> BubbleStyle.INBOUND_MIDDLE
        shape == GroupPosition.GROUP_BOTTOM    && direction == MessageDirection.INBOUND  -> BubbleStyle.INBOUND_BOTTOM
        shape == GroupPosition.STANDALONE      && direction == MessageDirection.OUTBOUND -> BubbleStyle.OUTBOUND_SINGLE
        shape == GroupPosition.GROUP_TOP       && direction == MessageDirection.OUTBOUND -> BubbleStyle.OUTBOUND_TOP
        shape == GroupPosition.GROUP_MIDDLE    && direction == MessageDirection.OUTBOUND -> BubbleStyle.OUTBOUND_MIDDLE
        shape == GroupPosition.GROUP_BOTTOM    && direction == MessageDirection.OUTBOUND -> BubbleStyle.OUTBOUND_BOTTOM
        else -> BubbleStyle.INBOUND_SINGLE
    }

    /**
     * Mirrors getBubbleStyle case for case but returns drawable resource IDs, with the same
     * inbound single fallback; a new position or direction must be added to both tables to keep
     * style and drawable in step.
     */
    fun getBubbleDrawableRes(
        shape: GroupPosition,
        direction: MessageDirection
    ): Int = when {
        shape == GroupPosition.STANDALONE      && direction == MessageDirection.INBOUND  -> R.drawable.zuia_message_cell_inbound_shape_single
        shape == GroupPosition.GROUP_TOP       && direction == MessageDirection.INBOUND  -> R.drawable.zuia_message_cell_inbound_shape_top
        shape == GroupPosition.GROUP_MIDDLE    && direction == MessageDirection.INBOUND  -> R.drawable.zuia_message_cell_inbound_shape_middle
        shape == GroupPosition.GROUP_BOTTOM    && direction == MessageDirection.INBOUND  -> R.drawable.zuia_message_cell_inbound_shape_bottom
        shape == GroupPosition.STANDALONE      && direction == MessageDirection.OUTBOUND -> R.drawable.zuia_message_cell_outbound_shape_single
        shape == GroupPosition.GROUP_TOP       && direction == MessageDirection.OUTBOUND -> R.drawable.zuia_message_cell_outbound_shape_top
        shape == GroupPosition.GROUP_MIDDLE    && direction == MessageDirection.OUTBOUND -> R.drawable.zuia_message_cell_outbound_shape_middle
        shape == GroupPosition.GROUP_BOTTOM    && direction == MessageDirection.OUTBOUND -> R.drawable.zuia_message_cell_outbound_shape_bottom
        else -> R.drawable.zuia_message_cell_inbound_shape_single
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue unchanged. For example,
     * 0x80FF0000 has alpha 128, and 128 times 0.5 gives 64, so the result is 0x40FF0000.
     */
    internal fun Int.adjustAlpha(factor: Float = DEFAULT_ALPHA_FACTOR): Int {
        val alpha = (Color.alpha(this) * factor).roundToInt()
        val red   = Color.red(this)
        val green = Color.green(this)
        val blue  = Color.blue(this)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Non-extension form of adjustAlpha with the default factor, for callers that take a plain
     * function of a color.
     */
    fun adjustAlphaDefaults(color: Int): Int = color.adjustAlpha()

    fun createImageCell(
        content: MessageContent.ImageContent,
        item: StyledMessage,
        parentView: ViewGroup,
        uriHandler: UriClickListener = NoOpUriClickListener,
        outboundMessageColor: Int? = null,
        onFileClicked: (String) -> Unit = {}
    ): View {
        // Supported media types get an image cell. Any other type falls back to a file cell, so
        // the image is shown as a downloadable attachment. uriHandler is used only in the image
        // branch, and outboundMessageColor and onFileClicked only in the file branch.
        return if (MediaTypeSupport.isSupported(content.mediaType)) {
            ImageCellView(parentView.context).apply {
                // A new binder is constructed on every render call and applied to the incoming
                // value.
                render { ctx -> ImageCellBinder(content, parentView, item, uriHandler)(ctx) }
            }
        } else {
            FileCellView(parentView.context).apply {
                render { ctx ->
                    OutboundMediaBinder(
                        outboundMessageColor = outboundMessageColor,
                        parentView = parentView,
                        item = item,
                        content = content,
                        onFileClicked = onFileClicked
                    )(ctx)
                }
            }
        }
    }

    fun createTextCell(
        item: StyledMessage,
        parentView: ViewGroup,
        outboundMessageColor: Int? = null,
        onMessageContainerClicked: (StyledMessage) -> Unit = {},
        onMessageTextClicked: (String) -> Unit = {}
    ): View {
        return CellView(parentView.context).apply {
            // Resolves a non-null color before rendering: the caller's outbound color when given,
            // otherwise the message color resource from this view's context. The binder receives
            // both the resolved value and the original nullable one.
            val pressedColor = outboundMessageColor ?: ContextCompat.getColor(context, R.color.zma_color_message)
            render { ctx ->
                MessageCellBinder(
                    cellView = this,
                    resolvedOutboundMessageColor = pressedColor,
                    outboundMessageColor = outboundMessageColor,
                    item = item,
                    onMessageContainerClicked = onMessageContainerClicked,
                    onMessageTextClicked = onMessageTextClicked
                )(ctx)
            }
        }
    }

    fun createListCell(
        content: MessageContent.CarouselContent,
        parentView: ViewGroup,
        pressedColor: Int? = null,
        uriHandler: UriClickListener = NoOpUriClickListener
    ): View {
        // this@apply names the ItemGroupView explicitly, so the mapper gets the view it fills and
        // the render argument separately.
        return ItemGroupView(parentView.context).apply {
            render {
                CarouselItemMapper(this@apply, content, pressedColor, uriHandler)(this)
            }
        }
    }

    fun createUnsupportedCell(
        item: StyledMessage,
        parentView: ViewGroup
    ): View {
        // Used for messages with no specific cell; the binder gets the cell view and the message
        // to show its unavailable state.
        return CellView(parentView.context).apply {
            render { ctx ->
                UnavailableMessageBinder(this, item)(ctx)
            }
        }
    }

    fun createFormView(
        parentView: ViewGroup,
        renderingUpdate: FormRendering<FormField>.() -> FormRendering<FormField>
    ): FormView<FormField> {
        // Unlike the other methods, no binder is built here. The caller's update on the form
        // rendering is handed to render unchanged.
        return FormView<FormField>(parentView.context).apply {
            render(renderingUpdate)
        }
    }

    fun createFormResponseView(
        parentView: ViewGroup,
        renderingUpdate: FormRenderingState.() -> FormRenderingState
    ): FieldResponsesView {
        // Same pattern as createFormView, but the update works on the form rendering state to
        // display submitted field responses.
        return FieldResponsesView(parentView.context).apply {
            render(renderingUpdate)
        }
    }

    fun createFileCell(
        fileContent: MessageContent.FileContent,
        item: StyledMessage,
        parentView: ViewGroup,
        outboundMessageColor: Int? = null,
        onFileClicked: (String) -> Unit = {}
    ): View {
        // Binds already-sent file content; onFileClicked receives a String from the mapper.
        return FileCellView(parentView.context).apply {
            render { ctx ->
                FileMessageCellMapper(this, outboundMessageColor, item, fileContent, onFileClicked)(ctx)
            }
        }
    }

    fun createImageUploadCell(
        content: MessageContent.FileUploadContent,
        item: StyledMessage,
        parentView: ViewGroup,
        outboundMessageColor: Int? = null,
        onUploadFileRetry: (SharedFile, Message) -> Unit,
        uriHandler: UriClickListener = NoOpUriClickListener
    ): View {
        // Always produces an image view, with no media type check as in createImageCell.
        // onUploadFileRetry has no default, so every caller must supply how a failed upload is
        // retried with the shared file and message.
        return ImageCellView(parentView.context).apply {
            render { ctx ->
                ImageMessageCellMapper(this, outboundMessageColor, item, content, onUploadFileRetry, uriHandler)(ctx)
            }
        }
    }

    fun createFileUploadCell(
        uploadContent: MessageContent.FileUploadContent,
        item: StyledMessage,
        parentView: ViewGroup,
        outboundMessageColor: Int? = null,
        onUploadFileRetry: (SharedFile, Message) -> Unit
    ): View {
        // File counterpart of createImageUploadCell: the upload content and required retry
        // callback go to the outbound mapper inside a file cell view.
        return FileCellView(parentView.context).apply {
            render { ctx ->
                OutboundMessageCellMapper(this, outboundMessageColor, item, uploadContent, onUploadFileRetry)(ctx)
            }
        }
    }
}
