/*
 * Routes each action to the processor for the current access level, runs the action's outcome
 * through the effect processor, then applies the effects before returning a result. The access
 * level held in ap can be replaced by an effect outcome, which changes which processor handles
 * later actions and what config, currentUser and settings return. Listener changes and event
 * delivery both run on the main dispatcher.
 */
package priravan.l129abc14.u7f4c2886.effect

import app.crypto.StringLookup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import core.domain.errors.ChatEvent
import core.domain.errors.ConversationListener
import core.domain.errors.Result as Result2
import messaging.conversation.kit.effect.processor.NoAccessProcessor
import app.core.chat.effect.Outcome as EffectOutcome
import sdk.logging.Logger as Logger2

internal class ConversationDispatcher(
    private val effectProcessor: EffectProcessor,
    private val coroutineScope: CoroutineScope
) : ActionDispatcher {

    companion object {
        private val LOG_TAG = StringLookup.get("24739")
    }

    /**
     * Starts at the no-access level until changeAccessLevel replaces it.
     */
    private var ap: ProcessorBase = GlobalProcessor(NoAccessProcessor())
    internal val accessLevel get() = ap

    /**
     * A HashSet keeps only one entry if the same listener is added twice, and its delivery order
     * is unspecified.
     */
    private val listeners: MutableSet<ConversationListener> = HashSet()

    val config
        get() = ap.config

    val currentUser
        get() = ap.currentUser

    val settings
        get() = ap.settings

    internal fun changeAccessLevel(newAccessLevel: ProcessorBase) {
        Logger2.d(StringLookup.get("24745"), StringLookup.get("24744") + newAccessLevel.logName)
        ap = newAccessLevel
    }

    internal fun notifyAllEventListeners(events: List<ChatEvent>) {
        events.forEach { event ->
            listeners.forEach { listener ->
                listener.onEvent(event)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> dispatch(action: Action2): Result2<T> {
        // The processor that handles the action depends on the current access level.
        val actionProcessor: ActionProcessor = when (ap) {
            is GlobalProcessor -> (ap as GlobalProcessor).noAccessProcessor
            is UserScopedProcessor -> (ap as UserScopedProcessor).userProcessor
            is AppAccessLevel -> (ap as AppAccessLevel).appProcessor
            is ProcessorAction -> (ap as ProcessorAction).integrationProcessor
        }

        val actionOutcome = actionProcessor.process(action)
        val effectOutcome = effectProcessor.process(actionOutcome)
        val toPast: EffectOutcome = effectOutcome

        with(effectOutcome) {
            // The level switches before events are delivered and before any following action runs,
            // so a following action goes to the new level's processor.
            newAccessLevel?.let { changeAccessLevel(it) }

            withContext(Dispatchers.Main) {
                notifyAllEventListeners(events)
            }

            launchSupplementaryActions(supplementaryActions)
        }

        return when (toPast) {
            is EffectOutcome.ResultOutcome -> {
                // A ResultOutcome whose result is null ends the dispatch with a
                // NullPointerException.
                toPast.result as Result2<T>?
                    ?: throw NullPointerException(StringLookup.get("24747"))
            }

            is EffectOutcome.FollowingOutcome -> {
                // Each following action repeats the whole cycle, including effects, until some
                // step yields a ResultOutcome.
                dispatch(toPast.followingAction)
            }
        }
    }

    fun addEventListener(listener: ConversationListener) {
        // The add happens later in a launched coroutine, so events dispatched before it runs can
        // miss this listener.
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                listeners.add(listener)
            }
        }
    }

    fun removeEventListener(listener: ConversationListener) {
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                listeners.remove(listener)
            }
        }
    }

    private fun launchSupplementaryActions(actions: List<Action2>) {
        actions.forEach { launchedAction ->
            coroutineScope.launch {
                // Each supplementary action runs on its own without being awaited, and its result
                // is discarded.
                dispatch<Any?>(launchedAction)
            }
        }
    }
}
