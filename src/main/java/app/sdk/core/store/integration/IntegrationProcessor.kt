package app.sdk.core.store.integration

import chat.conversation.client.effect.rest.IntegrationRestClient
import core.domain.errors.AppError
import core.domain.errors.ConversationKitSettings
import core.domain.errors.Result
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ActionOutcome
import priravan.l129abc14.u7f4c2886.effect.ActionProcessor
import sdk.conversation.core.model.toSdkSettings

/** The channel's integration is known: fetches the app's config from it. */
class IntegrationProcessor(
    val conversationKitSettings: ConversationKitSettings,
    private val restClient: IntegrationRestClient,
) : ActionProcessor {
    override suspend fun process(action: Action2): ActionOutcome = when (action) {
        Action2.Refresh -> ActionOutcome.ConfigLoaded(
            conversationKitSettings,
            try {
                Result.Success(restClient.getConfig().toSdkSettings())
            } catch (e: Exception) {
                Result.Failure(e)
            },
        )
        else -> ActionOutcome.FailureReported(Result.Failure(AppError.FailureKindOne))
    }
}
