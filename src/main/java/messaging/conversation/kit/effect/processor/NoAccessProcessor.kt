package messaging.conversation.kit.effect.processor

import core.domain.errors.AppError
import core.domain.errors.Result
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ActionOutcome
import priravan.l129abc14.u7f4c2886.effect.ActionProcessor

/** Before the kit is set up: initialisation (with or without the app's config) is the only action it takes. */
class NoAccessProcessor : ActionProcessor {
    override suspend fun process(action: Action2): ActionOutcome = when (action) {
        is Action2.Initialize -> ActionOutcome.Initialized(action.conversationKitSettings)
        is Action2.Configure -> ActionOutcome.ConfigLoaded(action.conversationKitSettings, Result.Success(action.config))
        else -> ActionOutcome.FailureReported(Result.Failure(AppError.FailureKindOne))
    }
}
