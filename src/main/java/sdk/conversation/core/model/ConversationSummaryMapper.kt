/*
 * Converts an unread-count record into a ReadReceipt: a missing unread count becomes 0, and
 * lastRead goes through DateConverter.
 */
package sdk.conversation.core.model

import com.client.messaging.effect.data.model.ConversationUnread
import sdk.conversation.core.internal.util.DateConverter

fun ConversationUnread.toConversationSummary(): ReadReceipt =
    ReadReceipt(
        id = id,
        userId = appUserId,
        unreadCount = unreadCount ?: 0,
        lastRead = DateConverter.toDate(lastRead),
    )
