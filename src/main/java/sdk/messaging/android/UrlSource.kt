package sdk.messaging.android

/** Where in the messaging screens a clicked URL was. */
enum class UrlSource { TEXT, IMAGE, CAROUSEL }
