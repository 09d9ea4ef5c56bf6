/*
 * Describes what a chat effect step yields: either a final result or a next action to run. Both
 * variants can also carry a new access level, events and extra actions.
 */
package app.core.chat.effect

import core.domain.errors.AppError
import core.domain.errors.ChatEvent
import core.domain.errors.Result as Result2
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ProcessorBase

/**
 * Subclasses override these open properties and pass them up, so reads through Outcome return the
 * subclass values.
 */
sealed class Outcome(
    open val newAccessLevel: ProcessorBase? = null,
    open val events: List<ChatEvent> = emptyList(),
    open val supplementaryActions: List<Action2> = emptyList()
) {
    /**
     * If no result is passed, the outcome counts as a failure, so a success must be given
     * explicitly.
     */
    data class ResultOutcome(
        override val newAccessLevel: ProcessorBase? = null,
        override val events: List<ChatEvent> = emptyList(),
        override val supplementaryActions: List<Action2> = emptyList(),
        // Defaults to a failure result
        val result: Result2<Any> = Result2.Failure(AppError.FailureKindOne)
    ) : Outcome(newAccessLevel, events, supplementaryActions)

    /**
     * followingAction has no default, so every instance must name its next action.
     */
    data class FollowingOutcome(
        override val newAccessLevel: ProcessorBase? = null,
        override val events: List<ChatEvent> = emptyList(),
        override val supplementaryActions: List<Action2> = emptyList(),
        val followingAction: Action2
    ) : Outcome(newAccessLevel, events, supplementaryActions)
}
