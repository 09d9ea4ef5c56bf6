/*
 * Turns one conversation message into the list of UI rows that display it. The public
 * createMessageContainer chooses a builder by content type. makeBubbleItems returns a single
 * styled bubble, while buildMessageItems may add a quick-reply row after the bubble. Both builders
 * use the same rules for the sender name, avatar and footer, and both get the footer from
 * createFooter. createFooter reads the injectable clock, so the result depends on the time of the
 * call.
 */
package app.http.inspector.core.util

import chat.ui.core.common.model.BubbleTail
import chat.ui.core.common.model.BubblePosition
import chat.ui.core.common.model.GroupPosition
import chat.ui.core.common.model.MenuEntry
import chat.ui.core.common.model.MessageDirection
import chat.ui.core.common.model.Message as UIMessage
import java.util.Date
import sdk.conversation.core.model.ContentType
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageAction
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus

/**
 * Factory for creating message containers for the conversation UI.
 *
 * Delegates to helper methods that return lists of UI messages.
 * Uses the [MessageLogLabelProvider] for the footer labels.
 */
internal class MessageContainerFactory(
    private val labelProvider: MessageLogLabelProvider,
    private val timestampFormatter: TimeFormatter,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
) {
    // Always returns exactly one StyledMessage. Unlike buildMessageItems, it never adds a reply
    // row, and it may key the row by a quoted id instead of the message's own id.
    private fun makeBubbleItems(
        message: Message,
        direction: MessageDirection,
        position: BubblePosition,
        shape: GroupPosition,
        isLatestMessage: Boolean,
    ): List<UIMessage> {
        // Form response content carries its own quoted message id; other content uses this message's id
        val quotedId = (message.content as? MessageContent.FormResponseContent)?.quotedMessageId ?: message.id
        // The name appears only on inbound bubbles that start a group or stand alone, so a run of
        // consecutive bubbles is labelled once, at the top.
        val showName = (position == BubblePosition.STANDALONE || position == BubblePosition.GROUP_TOP) && direction == MessageDirection.INBOUND
        val senderName = if (showName) message.author.displayName else null
        // The avatar goes to the bottom bubble of a group instead, so a three-bubble inbound group
        // shows the name on the first bubble and the avatar on the third.
        val showAvatar = (position == BubblePosition.STANDALONE || position == BubblePosition.GROUP_BOTTOM) && direction == MessageDirection.INBOUND
        val avatar = if (showAvatar) message.author.avatarUrl else null
        val footerText = createFooter(message, direction)
        // The footer is always computed, but it is kept only for the newest message or a failed
        // one, so a failure stays visible further up the log.
        val footer = if (isLatestMessage || message.status == MessageStatus.FAILED) footerText else null
        return listOf(
            UIMessage.StyledMessage(
                id = quotedId,
                label = senderName,
                avatarUrl = avatar,
                direction = direction,
                position = position,
                shape = shape,
                status = message.status,
                message = message,
                receipt = footer,
            )
        )
    }

    // Uses the creation time when it is present and falls back to the received time otherwise.
    private val Message.date: Date
        get() = created ?: received

    // Builds the same bubble as makeBubbleItems, keyed by the message's own id, and may append a
    // quick-reply row.
    private fun buildMessageItems(
        message: Message,
        direction: MessageDirection,
        position: BubblePosition,
        shape: GroupPosition,
        isLatestMessage: Boolean,
    ): List<UIMessage> {
        val items = mutableListOf<UIMessage>()

        val showName = (position == BubblePosition.STANDALONE || position == BubblePosition.GROUP_TOP) && direction == MessageDirection.INBOUND
        val senderName = if (showName) message.author.displayName else null
        val showAvatar = (position == BubblePosition.STANDALONE || position == BubblePosition.GROUP_BOTTOM) && direction == MessageDirection.INBOUND
        val avatar = if (showAvatar) message.author.avatarUrl else null
        val footerText = createFooter(message, direction)
        val footer = if (isLatestMessage || message.status == MessageStatus.FAILED) footerText else null
        items.add(
            UIMessage.StyledMessage(
                id = message.id,
                label = senderName,
                avatarUrl = avatar,
                direction = direction,
                position = position,
                shape = shape,
                status = message.status,
                message = message,
                receipt = footer,
            )
        )

        // Quick replies are offered only under the newest message. Non-text content yields null
        // here, and an empty action list adds no row.
        if (isLatestMessage) {
            val replyActions = (message.content as? MessageContent.TextContent2)?.actions
                ?.filterIsInstance<MessageAction.ChatAction>()
            if (!replyActions.isNullOrEmpty()) {
                items.add(UIMessage.ReplyMessage(id = message.id, replies = replyActions))
            }
        }

        return items
    }

    // Chooses the footer label from direction, status and age, and chooses the bubble tail from
    // status alone.
    private fun createFooter(
        message: Message,
        direction: MessageDirection,
    ): MenuEntry {
        val date = message.date
        val status = message.status
        // A message counts as recent for up to one minute, inclusive. For example, if it was
        // created 45000 ms ago, 45000 <= 60000 and it is recent. At 60001 ms it falls back to a
        // clock time.
        val isRecent = currentTimeProvider() - date.time <= 60000L

        val text =
            if (direction == MessageDirection.OUTBOUND) {
                // Status wins over age, so a pending message sent a second ago shows the sending
                // label, not the just-now label.
                when {
                    status == MessageStatus.PENDING -> labelProvider.sending()
                    status == MessageStatus.FAILED -> labelProvider.tapToRetry()
                    isRecent -> labelProvider.sentJustNow()
                    else -> labelProvider.sentAt(timestampFormatter.timeOnly(date))
                }
            } else {
                when {
                    // The failure label applies only to form and form-response content. Any other
                    // failed inbound message falls through to the time-based labels.
                    status == MessageStatus.FAILED &&
                        (message.content.type == ContentType.FORM || message.content.type == ContentType.FORM_RESPONSE) ->
                        labelProvider.formSubmissionFailed()
                    isRecent -> labelProvider.justNow()
                    else -> timestampFormatter.timeOnly(date)
                }
            }

        val tail =
            when (status) {
                MessageStatus.PENDING -> BubbleTail.TAIL_SENDING
                MessageStatus.SENT -> BubbleTail.TAIL_SENT
                MessageStatus.FAILED -> BubbleTail.FAILED
            }

        return MenuEntry(
            label = text,
            tail = tail,
        )
    }

    fun createMessageContainer(
        message: Message,
        direction: MessageDirection,
        position: BubblePosition,
        shape: GroupPosition,
        isLatestMessage: Boolean,
    ): List<UIMessage> {
        // This is an exhaustive when with no else branch, so a new content type will not compile
        // until it is routed here. Only TEXT can produce a reply row.
        return when (message.content.type) {
            ContentType.UNSUPPORTED -> makeBubbleItems(message, direction, position, shape, isLatestMessage)
            ContentType.LIST,
            ContentType.LOCATION,
            ContentType.FORM,
            ContentType.FORM_RESPONSE,
            ContentType.IMAGE,
            ContentType.FILE,
            ContentType.FILE_UPLOAD,
            ContentType.CAROUSEL,
            -> makeBubbleItems(message, direction, position, shape, isLatestMessage)
            ContentType.TEXT -> buildMessageItems(message, direction, position, shape, isLatestMessage)
        }
    }
}
