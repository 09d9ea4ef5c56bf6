/*
 * Builds the MessagingConnection the SDK uses: it copies credentials, settings, conversation kit
 * and event dispatcher from the params into a LegacyMessagingImpl and supplies the other
 * dependencies itself.
 */
package sdk.messaging.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import sdk.messaging.android.internal.LegacyMessagingImpl
import sdk.messaging.android.internal.MessagingStoreFactory
import support.messaging.android.shared.UnreadCounter
import sdk.android.messaging.MessagingConnection
import sdk.android.messaging.MessagingFactory

public class DefaultMessagingFactory : sdk.android.messaging.MessagingFactory {
  /**
   * Each call gets its own store, unread counter and coroutine scope; the SupervisorJob keeps one
   * failed child coroutine from cancelling the rest of the scope.
   */
  override fun create(
    params: MessagingFactory.Params
  ): MessagingConnection = LegacyMessagingImpl(
    credentials = params.credentials,
    messagingSettings = params.messagingSettings,
    conversationKit = params.conversationKit,
    dispatchEvent = params.dispatchEvent,
    messagingStore = MessagingStoreFactory.newInstance(),
    coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
    unreadCounter = UnreadCounter(),
  )
}
