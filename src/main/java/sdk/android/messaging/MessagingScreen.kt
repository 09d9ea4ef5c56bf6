package sdk.android.messaging

/** A screen of the chat SDK (the conversation, the image viewer): the one visible is tracked while it is started. */
interface MessagingScreen
