package sdk.messaging.android

import sdk.android.messaging.MessagingDelegate

/**
 * A delegate for receiving events from Messaging.
 *
 * @see [LegacyMessaging.setDelegate].
 */
@Deprecated(
  message = "Please use Zendesk SDK"
)
public open class LegacyMessagingDelegate : MessagingDelegate() {

  /**
   * Called when a URL click has occurred.
   *
   * @return boolean - whether the SDK should handle the URL; true by default
   * @param url the URL that was clicked
   * @param urlSource the clicked item from the Messaging UI.
   */
  public open fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean {
    return true
  }
}
