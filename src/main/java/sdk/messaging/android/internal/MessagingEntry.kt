package sdk.messaging.android.internal

import chat.core.ConversationSession
import sdk.messaging.android.LegacyMessaging

/** The legacy interface over a session's messaging connection. */
@Suppress("DEPRECATION")
internal class MessagingEntry(private val session: ConversationSession) : LegacyMessaging {
    override fun getUnreadMessageCount() = session.connection.getUnreadMessageCount()
}
