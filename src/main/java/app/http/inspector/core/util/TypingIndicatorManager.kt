package app.http.inspector.core.util

import app.crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import sdk.conversation.core.model.ActivityData
import sdk.logging.Logger as Logger2
import support.messaging.android.shared.AppForegroundObserver
import support.messaging.android.shared.VisibleScreenTracker

class TypingIndicatorManager(
  private val conversationScreenStore: ConversationScreenStore,
  private val coroutineScope: CoroutineScope
) {

  private var typingEventJob: Job? = null

  private val processLifecycleObserver: AppForegroundObserver = AppForegroundObserver.newInstance()

  init {
    coroutineScope.launch {
      processLifecycleObserver.isInForeground().collect {
        // If the app is in the background, dispatch a TYPING_STOP action if a typing event is active
        if (!it && isTypingActive()) {
          sendTypingStop()
        }
      }
    }

    coroutineScope.launch {
      VisibleScreenTracker.currentlyVisibleScreen.collect {
        // If the app is not in a conversation screen, dispatch a TYPING_STOP action if a typing event is active
        if (it == null && isTypingActive()) {
          sendTypingStop()
        }
      }
    }
  }

  private fun isTypingActive(): Boolean {
    // Before any typing there is no job, which counts as inactive.
    return typingEventJob?.isActive ?: false
  }

  private fun sendTypingStart() {
    Logger2.i(StringLookup.lookupSecureString("29136"), StringLookup.lookupSecureString("29137"))
    // TYPING_START uses the manager's own scope, so it never runs once that scope is cancelled.
    coroutineScope.launch {
      conversationScreenStore.dispatchAction(
        MessageState.ActivityMessage(ActivityData.TYPING_START)
      )
    }
  }

  private fun sendTypingStop() {
    Logger2.i(StringLookup.lookupSecureString("29138"), StringLookup.lookupSecureString("29139"))
    // TYPING_STOP should outlive the conversation screen, so use the AppForegroundObserver CoroutineScope which has a
    // longer lifecycle
    AppForegroundObserver.processLifeCycleOwnerCoroutineScope().launch {
      conversationScreenStore.dispatchAction(
        MessageState.ActivityMessage(ActivityData.TYPING_STOP)
      )
    }
    // Cancelling the timer makes isTypingActive false, so later background or screen events send
    // no second stop.
    typingEventJob?.cancel()
  }

  fun onSendMessage() {
    // Send a typing stop if the send button is clicked
    if (isTypingActive()) {
      sendTypingStop()
    }
  }

  fun onTyping() {
    // Cancel a pending job; if there is none or it has completed, dispatch a TYPING_START
    typingEventJob?.also { job ->
      if (!job.isCompleted) {
        job.cancel()
      } else {
        sendTypingStart()
      }
    } ?: sendTypingStart()

    // Create a new job to validate a TYPING_STOP should be sent if the user does not manually click the send button
    typingEventJob = coroutineScope.launch {
      delay(TIME_INTERVAL_IN_MILLIS)
      if (isActive) {
        sendTypingStop()
      }
    }

  }

  companion object {
    private val LOG_TAG = StringLookup.lookupSecureString("29133")
    const val TIME_INTERVAL_IN_MILLIS = 10000L // 10 seconds
  }
}
