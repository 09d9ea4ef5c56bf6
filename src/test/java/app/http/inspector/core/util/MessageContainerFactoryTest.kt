package app.http.inspector.core.util

import chat.ui.core.common.model.BubblePosition
import chat.ui.core.common.model.BubbleTail
import chat.ui.core.common.model.GroupPosition
import chat.ui.core.common.model.MessageDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.conversation.core.model.Author
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageAction
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import sdk.conversation.core.model.ParticipantRole
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import chat.ui.core.common.model.Message as UIMessage

/** The message list's grouping: names, avatars, footers (receipts) and quick replies by a message's place in its run. */
@RunWith(RobolectricTestRunner::class)
class MessageContainerFactoryTest {
    private val now = 1_000_000_000L
    private val context = RuntimeEnvironment.getApplication()
    private val labels = MessageLogLabelProvider(context)
    private val time = TimeFormatter(context, Locale.US, TimeZone.getTimeZone("UTC"), true)
    private val factory = MessageContainerFactory(labels, time) { now }
    private val support = Author("agent", ParticipantRole.BUSINESS, "Support", "http://localhost/avatar.png")
    private val user = Author("user", ParticipantRole.USER, "Ada", null)

    private fun message(author: Author, status: MessageStatus, at: Long, content: MessageContent = MessageContent.TextContent2("hi")) =
        Message("m$at", author, status, Date(at), Date(at), content, null, null, "m$at", null)

    private fun styled(message: Message, direction: MessageDirection, position: BubblePosition, latest: Boolean) =
        factory.createMessageContainer(message, direction, position, GroupPosition.valueOf(position.name), latest)
            .first() as UIMessage.StyledMessage

    @Test
    fun theNameGoesOnARunsFirstInboundMessageTheAvatarOnItsLastAndTheFooterOnTheLatestOrAFailedOne() {
        val top = styled(message(support, MessageStatus.SENT, now - 120_000), MessageDirection.INBOUND, BubblePosition.GROUP_TOP, false)
        assertEquals(listOf("Support", null, null), listOf(top.label, top.avatarUrl, top.receipt))

        val bottom = styled(message(support, MessageStatus.SENT, now - 30_000), MessageDirection.INBOUND, BubblePosition.GROUP_BOTTOM, true)
        assertEquals(listOf(null, support.avatarUrl), listOf(bottom.label, bottom.avatarUrl))
        assertEquals(labels.justNow(), bottom.receipt?.label)

        val single = styled(message(support, MessageStatus.SENT, now - 120_000), MessageDirection.INBOUND, BubblePosition.STANDALONE, true)
        assertEquals(listOf("Support", support.avatarUrl, time.timeOnly(Date(now - 120_000))), listOf(single.label, single.avatarUrl, single.receipt?.label))

        val outbound = styled(message(user, MessageStatus.FAILED, now - 120_000), MessageDirection.OUTBOUND, BubblePosition.STANDALONE, false)
        assertEquals(listOf(null, null), listOf(outbound.label, outbound.avatarUrl))
        assertEquals(labels.tapToRetry(), outbound.receipt?.label)
        assertEquals(BubbleTail.FAILED, outbound.receipt?.tail)

        val sending = styled(message(user, MessageStatus.PENDING, now), MessageDirection.OUTBOUND, BubblePosition.GROUP_BOTTOM, true)
        assertEquals(BubbleTail.TAIL_SENDING to labels.sending(), sending.receipt?.let { it.tail to it.label })
        val older = styled(message(user, MessageStatus.SENT, now - 120_000), MessageDirection.OUTBOUND, BubblePosition.GROUP_TOP, false)
        assertEquals(null, older.receipt)
    }

    @Test
    fun onlyTheLatestMessageOffersItsQuickReplies() {
        val reply = MessageAction.ChatAction("r1", null, "Yes", null, "yes")
        val asking = message(support, MessageStatus.SENT, now, MessageContent.TextContent2("Ready?", listOf(reply)))
        val latest = factory.createMessageContainer(asking, MessageDirection.INBOUND, BubblePosition.STANDALONE, GroupPosition.STANDALONE, true)
        assertEquals(listOf(reply), (latest.last() as UIMessage.ReplyMessage).replies)
        val earlier = factory.createMessageContainer(asking, MessageDirection.INBOUND, BubblePosition.STANDALONE, GroupPosition.STANDALONE, false)
        assertEquals(1, earlier.size)
    }
}
