/*
 * Bundles a media-resolve result with its conversation and uploading message into an action
 * outcome, or gives an empty outcome when either of those two is absent.
 */
package messaging.client.core.conversation.impl

import core.domain.errors.Result as DataResult
import priravan.l129abc14.u7f4c2886.effect.ActionOutcome
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.Message

private object ConversationResultFactory :
    (DataResult<Message>, Conversation?, Message?) -> ActionOutcome {
    override fun invoke(
        mediaResolveResult: DataResult<Message>,
        onlyConversation: Conversation?,
        uploadingMessage: Message?
    ): ActionOutcome =
        if (onlyConversation == null || uploadingMessage == null)
            ActionOutcome.MessageResultEmpty else ActionOutcome.MessageResultSuccess(
            mediaResolveResult,
            onlyConversation,
            uploadingMessage,
        )
}
