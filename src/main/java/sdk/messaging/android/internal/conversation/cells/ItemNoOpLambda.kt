/*
 * A shared singleton StyledMessage callback that does nothing, for places that need a message
 * handler but have no action to take.
 */
package sdk.messaging.android.internal.conversation.cells

import chat.ui.core.common.model.Message.StyledMessage

internal object ItemNoOpLambda : (StyledMessage) -> Unit {
    override fun invoke(item: StyledMessage) {
        // Intentionally no-op
    }
}
