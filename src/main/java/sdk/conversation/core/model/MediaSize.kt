package sdk.conversation.core.model

/** How large a carousel item's media is shown. */
enum class MediaSize { LARGE, COMPACT }
