package priravan.l129abc14.u7f4c2886.effect

import app.core.chat.effect.Outcome as EffectOutcome
import app.sdk.core.store.integration.IntegrationProcessor
import chat.conversation.client.effect.rest.RestClientFactory
import core.domain.errors.AppError
import core.domain.errors.Result
import messaging.client.core.conversation.impl.AppProcessor
import messaging.client.core.conversation.impl.MessageSender
import sdk.chat.core.effect.realtime.RealtimeFactory
import sdk.conversation.core.model.MessageStatus

/**
 * Turns an [ActionOutcome] into the dispatcher's [EffectOutcome]: the events for the listeners, the access level
 * the outcome leads to (built here with the REST and realtime clients) and the result handed to the caller.
 */
class EffectProcessor(
    private val effectMapper: EffectMapper,
    private val restClientFactory: RestClientFactory,
    private val realtimeFactory: RealtimeFactory,
) {
    fun process(outcome: ActionOutcome): EffectOutcome = when (outcome) {
        is ActionOutcome.Initialized -> EffectOutcome.FollowingOutcome(
            newAccessLevel = ProcessorAction(
                IntegrationProcessor(
                    outcome.settings,
                    restClientFactory.createIntegrationRestClient(outcome.settings.integrationId, outcome.settings.baseUrl),
                ),
            ),
            followingAction = Action2.Refresh,
        )

        is ActionOutcome.ConfigLoaded -> EffectOutcome.ResultOutcome(
            newAccessLevel = (outcome.result as? Result.Success)?.value?.let { config ->
                AppAccessLevel(
                    AppProcessor(outcome.settings, config, restClientFactory.createAppRestClient(config.app.id, config.baseUrl)),
                )
            },
            result = outcome.result,
        )

        is ActionOutcome.UserResult -> EffectOutcome.ResultOutcome(
            newAccessLevel = (outcome.result as? Result.Success)?.value?.let { user ->
                val config = outcome.config ?: return@let null
                val settings = outcome.settings ?: return@let null
                val clientId = outcome.clientId ?: return@let null
                val realtime = user.realtimeSettings.takeIf { it.enabled }
                    ?.let { realtimeFactory.create(it, user.authenticationType) }
                UserScopedProcessor(
                    MessageSender(
                        config,
                        settings,
                        user,
                        restClientFactory.createUserRestClient(config.app.id, user.id, config.baseUrl, clientId),
                        realtime,
                        clientId,
                    ),
                ).also { realtime?.connect() }
            },
            events = effectMapper.map(outcome),
            result = outcome.result,
        )

        else -> EffectOutcome.ResultOutcome(events = effectMapper.map(outcome), result = resultOf(outcome))
    }

    private fun resultOf(outcome: ActionOutcome): Result<Any> = when (outcome) {
        is ActionOutcome.MessageSent ->
            if (outcome.message.status == MessageStatus.FAILED) Result.Failure(AppError.FailureKindFour)
            else Result.Success(outcome.message)
        is ActionOutcome.MessageResult -> outcome.result
        is ActionOutcome.ConversationOpened ->
            outcome.conversation?.let { Result.Success(it) } ?: Result.Failure(AppError.FailureKindThree)
        is ActionOutcome.ConversationResult -> outcome.result
        is ActionOutcome.ResultReceived -> outcome.result.let { if (it is Result.Success) Result.Success(it.value ?: Unit) else it as Result.Failure }
        is ActionOutcome.FailureReported -> outcome.result.let { if (it is Result.Success) Result.Success(it.value ?: Unit) else it as Result.Failure }
        is ActionOutcome.PushTokenRegistered -> outcome.result
        else -> Result.Success(Unit)
    }
}
