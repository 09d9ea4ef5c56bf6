package sdk.android.messaging

/** Receives the messaging connection's events; the host app overrides what it wants. */
open class MessagingDelegate
