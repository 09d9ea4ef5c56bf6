package sdk.conversation.core.model

import app.crypto.StringLookup
import com.client.messaging.effect.data.model.RichMessage

// Converts a rich message into a Message, dropping actions that cannot be mapped
fun RichMessage.toMessage(): MediaMessageContent = MediaMessageContent(
    title = title,
    description = description,
    actions = actions.mapNotNull { it.toMessageAction() },
    size = when (size) {
        // Only an exact match on the looked-up string gives LARGE; any other size value, including
        // an unexpected one, falls back to COMPACT.
        StringLookup.lookupSecureString("28578") -> MediaSize.LARGE
        else -> MediaSize.COMPACT
    },
    metadata = metadata,
    mediaUrl = mediaUrl,
    mediaType = mediaType
)
