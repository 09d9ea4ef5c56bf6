package sdk.android.messaging

/** The SDK's messaging: what the host app asks of it. */
interface MessagingConnection {
    /** The business's messages the user has not seen. */
    fun getUnreadMessageCount(): Int

    companion object {
        /** The delegate every connection tells of its events; null clears it. */
        var delegate: MessagingDelegate? = null
            private set

        fun setDelegate(messagingDelegate: MessagingDelegate?) {
            delegate = messagingDelegate
        }
    }
}
