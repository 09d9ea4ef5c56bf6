package app.http.inspector.core.util

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.ui.core.common.model.BubbleTail
import chat.ui.core.common.model.MessageDirection
import messaging.ui.components.messages.quickreply.QuickReplyOption
import messaging.ui.components.messages.quickreply.QuickReplyView
import priravan.ui.messagereceipt.MessageReceiptPosition
import priravan.ui.messagereceipt.MessageReceiptView
import sdk.android.messaging.LinkType
import sdk.conversation.core.model.ContentType
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import sdk.messaging.android.internal.conversation.cells.CellFactory
import sdk.ui.android.common.avatar.AvatarMask
import sdk.ui.android.common.avatar.AvatarView
import support.messaging.android.shared.UriClickListener
import chat.ui.core.common.model.Message as UIMessage

/**
 * The conversation's message list: each item is its sender's name, its cell (from [CellFactory], by the message's
 * content) beside the sender's avatar, and its footer (the receipt; tapping a failed one retries the message). The
 * latest message's quick replies follow it.
 */
internal class MessageLogAdapter(
    private val uriHandler: UriClickListener,
    private val dispatch: (MessageState) -> Unit,
) : RecyclerView.Adapter<MessageLogAdapter.Holder>() {
    private var items: List<UIMessage> = emptyList()

    class Holder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    fun submit(items: List<UIMessage>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.container.removeAllViews()
        val view = when (val item = items[position]) {
            is UIMessage.StyledMessage -> messageView(item, holder.container)
            is UIMessage.ReplyMessage -> QuickReplyView(holder.container.context).apply {
                render { rendering ->
                    rendering.toBuilder()
                        .state { copy(quickReplyOptions = item.replies.map { QuickReplyOption(it.payload, it.text) }) }
                        .onOptionClicked { option ->
                            val reply = item.replies.first { it.payload == option.id }
                            dispatch(MessageState.TextMessage(reply.text, reply.payload, reply.metadata))
                        }
                        .build()
                }
            }
            else -> null
        }
        view?.let { holder.container.addView(it) }
    }

    private fun messageView(item: UIMessage.StyledMessage, parent: ViewGroup): View {
        val context = parent.context
        val inbound = item.direction == MessageDirection.INBOUND
        val gravity = if (inbound) Gravity.START else Gravity.END
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, PADDING, 0, PADDING)
        }
        item.label?.let { name -> row.addView(TextView(context).apply { text = name }, wrap(gravity)) }
        val bubble = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        if (inbound) {
            bubble.addView(AvatarView(context).apply {
                visibility = if (item.avatarUrl != null) View.VISIBLE else View.INVISIBLE
                render { it.toBuilder().state { state -> state.copy(uri = item.avatarUrl?.let(Uri::parse), mask = AvatarMask.CIRCLE) }.build() }
            })
        }
        bubble.addView(cell(item, row))
        row.addView(bubble, wrap(gravity))
        item.receipt?.let { footer ->
            row.addView(MessageReceiptView(context).apply {
                render {
                    it.toBuilder().state {
                        toBuilder().label(footer.label).messageReceiptPosition(receiptPosition(inbound, footer.tail)).build()
                    }.build()
                }
                if (item.status == MessageStatus.FAILED) setOnClickListener { dispatch(MessageState.FailedMessage(item)) }
            }, wrap(gravity))
        }
        return row
    }

    private fun cell(item: UIMessage.StyledMessage, parent: ViewGroup): View {
        val content = item.message.content
        val retry = { _: Any, _: Any -> dispatch(MessageState.FailedMessage(item)) }
        val openFile = { url: String -> uriHandler.onUriClicked(url, LinkType.TEXT) }
        return when (content) {
            is MessageContent.TextContent2 -> CellFactory.createTextCell(
                item, parent,
                onMessageContainerClicked = { if (it.status == MessageStatus.FAILED) dispatch(MessageState.FailedMessage(it)) },
                onMessageTextClicked = { url -> uriHandler.onUriClicked(url, LinkType.TEXT) },
            )
            is MessageContent.ImageContent -> CellFactory.createImageCell(content, item, parent, uriHandler, onFileClicked = openFile)
            is MessageContent.FileContent -> CellFactory.createFileCell(content, item, parent, onFileClicked = openFile)
            is MessageContent.FileUploadContent ->
                if (content.isMimeTypeSupported()) CellFactory.createImageUploadCell(content, item, parent, onUploadFileRetry = retry, uriHandler = uriHandler)
                else CellFactory.createFileUploadCell(content, item, parent, onUploadFileRetry = retry)
            is MessageContent.CarouselContent -> CellFactory.createListCell(content, parent, uriHandler = uriHandler)
            is MessageContent.FormContent -> CellFactory.createFormView(
                parent,
                FormStateMapper.formRenderingUpdate(
                    content.fields,
                    onFormCompleted = { fields -> dispatch(MessageState.FormMessage(fields, item)) },
                    onFormFocusChanged = {},
                    colorAccent = null,
                    pending = item.status == MessageStatus.PENDING,
                ),
            )
            is MessageContent.FormResponseContent ->
                CellFactory.createFormResponseView(parent, FormStateMapper.formResponseRenderingUpdate(content.fields))
            else -> CellFactory.createUnsupportedCell(item, parent)
        }.also { if (content.type == ContentType.FORM) it.minimumWidth = parent.resources.displayMetrics.widthPixels * 3 / 4 }
    }

    private fun receiptPosition(inbound: Boolean, tail: BubbleTail) = when {
        inbound && tail == BubbleTail.FAILED -> MessageReceiptPosition.INBOUND_FAILED
        inbound -> MessageReceiptPosition.INBOUND
        tail == BubbleTail.TAIL_SENDING -> MessageReceiptPosition.OUTBOUND_SENDING
        tail == BubbleTail.TAIL_SENT -> MessageReceiptPosition.OUTBOUND_SENT
        else -> MessageReceiptPosition.OUTBOUND_FAILED
    }

    private fun wrap(gravity: Int) =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = gravity }

    private companion object {
        const val PADDING = 4
    }
}
