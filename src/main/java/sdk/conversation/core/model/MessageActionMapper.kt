/*
 * Turns a MessageButton into the MessageAction subtype chosen by its type, returning null for
 * types that ActionType cannot resolve. Missing strings fall back to one shared looked-up value,
 * and fields the chosen subtype lacks are dropped.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import com.client.messaging.effect.data.model.MessageButton

/**
 * Converts a [MessageButton] to a [MessageAction], or returns null when its type is unknown.
 */
fun MessageButton.toMessageAction(): MessageAction? {
    val actionType = ActionType.findByValue(type) ?: return null
    // This local named default shadows the button's own default property, which is why the
    // branches below write this.default.
    val default = StringLookup.lookupSecureString("28399")
    // As an expression, this when must be exhaustive, so a new ActionType entry needs a branch
    // here.
    return when (actionType) {
        ActionType.WEBVIEW -> MessageAction.TextEntry(
            id = id,
            metadata = metadata,
            text = text ?: default,
            uri = uri ?: default,
            fallback = fallback ?: default,
            default = this.default ?: false
        )

        // A missing amount becomes 0. State is PAID only when safeEquals matches the looked-up
        // value, and OFFERED in every other case.
        ActionType.BUY -> MessageAction.BuyItem(
            id = id,
            metadata = metadata,
            text = text ?: default,
            uri = uri ?: default,
            amount = amount ?: 0L,
            currency = currency ?: default,
            state = if (ReflectionUtils.safeEquals(state, StringLookup.lookupSecureString("28400"))) BuyState.PAID else BuyState.OFFERED
        )

        ActionType.LOCATION_REQUEST -> MessageAction.LocationRequestItem(
            id = id,
            metadata = metadata,
            text = text ?: default
        )

        ActionType.LINK -> MessageAction.LinkItem(
            id = id,
            metadata = metadata,
            text = text ?: default,
            uri = uri ?: default,
            default = this.default ?: false
        )

        ActionType.POSTBACK -> MessageAction.MessageEntry(
            id = id,
            metadata = metadata,
            text = text ?: default,
            payload = payload ?: default
        )

        // Only id and metadata carry over; text, uri and payload are discarded.
        ActionType.SHARE -> MessageAction.ConversationMetadata(
            id = id,
            metadata = metadata
        )

        ActionType.REPLY -> {
            // iconUrl passes through unchanged, without the shared fallback.
            MessageAction.ChatAction(
                id = id,
                metadata = metadata,
                text = text ?: default,
                iconUrl = iconUrl,
                payload = payload ?: default
            )

        }
    }
}
