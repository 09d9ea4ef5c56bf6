/*
 * Turns each ActionOutcome into the list of ChatEvent values it should publish, so one internal
 * outcome can yield zero, one or several events. The public map method picks one private mapper by
 * the outcome's subtype, and each mapper describes its events inside a buildEvents block through
 * event calls. Several mappers request ConversationUpdated after their main event. Most mappers
 * that get a failed result drop it or reduce it, and subtypes that no branch matches are logged
 * and give an empty list. The class keeps no mutable state.
 */
package priravan.l129abc14.u7f4c2886.effect

import app.crypto.e5af144c2
import core.domain.errors.Result as CallResult
import core.domain.errors.ChatEvent
import sdk.logging.Logger

/**
 * Translates internal outcomes into public ChatEvent values
 */
class EffectMapper {

    /**
     * The when picks exactly one mapper by subtype. The returned list is what the caller
     * publishes, and an empty list means the outcome produces no public event.
     */
    fun map(effect: ActionOutcome): List<ChatEvent> = when (effect) {
        is ActionOutcome.ConnectionChanged -> mapConnectionChanged(effect)
        is ActionOutcome.UserResult -> mapResultValue(effect)
        is ActionOutcome.CollectionLoaded -> mapSuccessCollection(effect)
        is ActionOutcome.ConversationResult -> mapSuccessValue(effect)
        is ActionOutcome.ItemLoaded -> mapSuccessItem(effect)
        is ActionOutcome.MessageSent -> mapSendMessage(effect)
        is ActionOutcome.ConversationOpened -> mapConversation(effect)
        is ActionOutcome.MessageResult -> mapResultOrMessage(effect)
        is ActionOutcome.PushTokenReceived -> mapPushTokenReceived(effect)
        is ActionOutcome.ConversationChanged -> mapConversationEvent(effect)
        is ActionOutcome.MessageResultSuccess -> mapConversationTrigger(effect)
        is ActionOutcome.PushTokenRegistered -> mapResultWithId(effect)
        is ActionOutcome.ActivityReported -> mapActivityEvent(effect)
        is ActionOutcome.UserChanged -> mapUser(effect)
        is ActionOutcome.FailureReported -> mapFailureCause(effect)
        is ActionOutcome.ResultReceived -> mapResult(effect)
        else -> {
            // Subtypes not matched above reach this branch. They are logged at debug level, with
            // the outcome's string form placed between two looked-up text pieces, and no error is
            // raised.
            Logger.d(
                e5af144c2.o674f5fb7("25097"),
                "${e5af144c2.o674f5fb7("25095")}$effect${e5af144c2.o674f5fb7("25096")}"
            )
            // Returning an empty list instead of throwing lets the caller go on when an outcome
            // has no mapping.
            emptyList()
        }
    }

    private fun mapConnectionChanged(effect: ActionOutcome.ConnectionChanged): List<ChatEvent> =
        buildEvents {
            event { ChatEvent.ConnectionStatusChanged(effect.connectionStatus) }
        }

    private fun mapConversationEvent(effect: ActionOutcome.ConversationChanged): List<ChatEvent> =
        buildEvents {
            event(effect.conversation) { conversation ->
                ChatEvent.ConversationUpdated(conversation)
            }
        }

    private fun mapActivityEvent(effect: ActionOutcome.ActivityReported): List<ChatEvent> =
        buildEvents {
            // The activity event is requested before the conversation update, so the order of
            // these two event calls sets their order inside the buildEvents block.
            event { ChatEvent.ActivityReported(effect.activityEvent) }
            event(effect.conversation) { conversation ->
                ChatEvent.ConversationUpdated(conversation)
            }
        }

    private fun mapResultOrMessage(effect: ActionOutcome.MessageResult): List<ChatEvent> =
        buildEvents {
            // On success the delivered value is used. On failure the error itself is dropped and
            // effect.message is used instead, so a MessageReceived is requested in both cases.
            val finalMessage = when (val result = effect.result) {
                is CallResult.Success -> result.value
                is CallResult.Failure -> effect.message
            }
            event(finalMessage) { message ->
                ChatEvent.MessageReceived(message, effect.conversationId)
            }
            event(effect.conversation) { conversation ->
                ChatEvent.ConversationUpdated(conversation)
            }
        }

    /**
     * Only the conversation carried by the outcome is forwarded, so this case requests no message
     * event of its own.
     */
    private fun mapConversationTrigger(effect: ActionOutcome.MessageResultSuccess): List<ChatEvent> =
        buildEvents {
            event(effect.conversation) { conversation ->
                ChatEvent.ConversationUpdated(conversation)
            }
        }

    private fun mapSendMessage(effect: ActionOutcome.MessageSent): List<ChatEvent> =
        buildEvents {
            event {
                ChatEvent.MessageSent(effect.message, effect.conversationId)
            }
            event(effect.conversation) { conversation ->
                ChatEvent.ConversationUpdated(conversation)
            }
        }

    private fun mapConversation(effect: ActionOutcome.ConversationOpened): List<ChatEvent> =
        buildEvents {
            event(effect.conversation) { conversation ->
                ChatEvent.ConversationUpdated(conversation)
            }
        }

    private fun mapResultWithId(effect: ActionOutcome.PushTokenRegistered): List<ChatEvent> =
        buildEvents {
            event {
                // Both result and token are forwarded unchanged, so a failed registration is still
                // published as a PushTokenRegistered event carrying that result.
                ChatEvent.PushTokenRegistered(effect.result, effect.token)
            }
        }

    private fun mapResultValue(effect: ActionOutcome.UserResult): List<ChatEvent> =
        buildEvents {
            // Only a Success yields UserLoaded. Any other result leaves the list empty, so
            // failures here produce no event.
            when (val resultValue = effect.result) {
                is CallResult.Success -> event { ChatEvent.UserLoaded(resultValue.value) }
                else -> {}
            }
        }

    private fun mapSuccessValue(effect: ActionOutcome.ConversationResult): List<ChatEvent> =
        buildEvents {
            // Same shape as the user case: the success value is wrapped in ConversationUpdated,
            // and other results emit nothing.
            when (val resultValue = effect.result) {
                is CallResult.Success -> event { ChatEvent.ConversationUpdated(resultValue.value) }
                else -> {}
            }
        }

    private fun mapSuccessItem(effect: ActionOutcome.ItemLoaded): List<ChatEvent> =
        buildEvents {
            // ItemLoaded is handled exactly like ConversationResult. Its success value also
            // becomes a ConversationUpdated event.
            when (val resultValue = effect.result) {
                is CallResult.Success -> event {
                    ChatEvent.ConversationUpdated(resultValue.value)
                }

                else -> {}
            }
        }

    private fun mapSuccessCollection(effect: ActionOutcome.CollectionLoaded): List<ChatEvent> =
        buildEvents {
            // CollectionLoaded follows the same pattern, wrapping its success value in
            // ConversationUpdated and dropping failures.
            when (val resultValue = effect.result) {
                is CallResult.Success -> event { ChatEvent.ConversationUpdated(resultValue.value) }
                else -> {}
            }
        }

    private fun mapPushTokenReceived(effect: ActionOutcome.PushTokenReceived): List<ChatEvent> =
        buildEvents {
            event { ChatEvent.PushTokenReceived(effect.token) }
        }

    private fun mapUser(effect: ActionOutcome.UserChanged): List<ChatEvent> =
        buildEvents {
            event { ChatEvent.UserChanged(effect.user) }
        }

    private fun mapResult(effect: ActionOutcome.ResultReceived): List<ChatEvent> =
        buildEvents {
            // Failures pass through unchanged; any success is reduced to a Unit success
            val result: CallResult<Unit> = when (effect.result) {
                is CallResult.Failure -> effect.result
                is CallResult.Success -> CallResult.Success(Unit)
            }
            // Example: a Success carrying any payload becomes Completed(Success(Unit)), while a
            // Failure is passed on as the same object.
            event { ChatEvent.Completed(result) }
        }

    private fun mapFailureCause(effect: ActionOutcome.FailureReported): List<ChatEvent> =
        buildEvents {
            // Only a Failure yields FailureReported, which carries just its cause. A Success here
            // emits nothing, the reverse of the user and conversation cases.
            when (effect.result) {
                is CallResult.Failure -> event { ChatEvent.FailureReported(effect.result.cause) }
                else -> {}
            }
        }

    companion object {
        /**
         * The tag text is looked up once, when the companion object is first initialized, and then
         * kept for later use.
         */
        private val LOG_TAG = e5af144c2.o674f5fb7("25093")
    }
}
