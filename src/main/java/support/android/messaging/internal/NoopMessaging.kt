package support.android.messaging.internal

import sdk.android.messaging.MessagingConnection

/** The messaging of a channel without native messaging: nothing to count. */
object NoopMessaging : MessagingConnection {
    override fun getUnreadMessageCount() = 0
}
