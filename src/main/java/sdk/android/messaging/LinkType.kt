package sdk.android.messaging

/** Where a link the user tapped in the conversation comes from. */
enum class LinkType { TEXT, IMAGE, CAROUSEL }
