/*
 * Deprecated static entry points that forward to ConversationSession and MessagingConnection.
 * initialize starts a session through ConversationSession with a DefaultMessagingFactory, hands
 * the session to the caller wrapped in a MessagingEntry, and turns KitException failures into
 * RequestFailure values. instance wraps whatever session ConversationSession currently holds, so
 * initialize should have succeeded first. invalidate and setDelegate pass straight through.
 */
package sdk.messaging.android

import android.content.Context
import kotlin.jvm.JvmStatic
import sdk.messaging.android.internal.MessagingEntry
import chat.core.ConversationSession
import sdk.android.messaging.MessagingConnection
import support.android.internal.KitException

/**
 * Legacy Messaging interface
 *
 */
@Deprecated(
  message = "Use Zendesk SDK to obtain an instance of Messaging",
  replaceWith = ReplaceWith(
    imports = ["priravan.u7f4c2886.o194c9b45.fa039e271"],
    expression = "Messaging"
  )
)
public interface LegacyMessaging : MessagingConnection {

  public companion object {

    /**
     * Initialize Messaging with the provided [channelKey]
     *
     * The [successCallback] is triggered when initialization is successfully complete.
     * The [failureCallback] is triggered when initialization fails, and may carry a specific [RequestFailure].
     */
    @Deprecated(message = "Please use Zendesk.initialize instead",
      replaceWith = ReplaceWith("Zendesk.initialize(context, channelKey, successCallback, failureCallback,\n DefaultMessagingFactory())",
        imports = ["priravan.u7f4c2886.s62464940"]))
    @Suppress("DEPRECATION")
    @JvmStatic
    public fun initialize(
      context: Context,
      channelKey: String,
      successCallback: SuccessCallback<LegacyMessaging>,
      failureCallback: FailureCallback<RequestFailure?>,
    ) {
      // The two anonymous callbacks adapt ConversationSession's callback types to the caller's: on
      // success the session is replaced by a LegacyMessaging view, and on failure the Throwable is
      // replaced by a nullable RequestFailure.
      ConversationSession.initialize(
        context,
        channelKey,
        object : SuccessCallback<ConversationSession> {
          override fun onSuccess(value: ConversationSession) {
            successCallback.onSuccess(MessagingEntry(value))
          }
        },
        object : FailureCallback<Throwable> {
          override fun onFailure(e: Throwable) {
            // Any Throwable not matched below reaches failureCallback as null, so callers must
            // accept a null failure.
            failureCallback.onFailure(
              when (e) {
                // These KitException cases are matched by equality, while WrappedError is matched
                // by type so that its cause can be carried along.
                KitException.TimeoutError -> RequestFailure.FirstFailureKind
                is KitException.WrappedError -> {
                  // The cause is passed on unchanged inside WrappedCauseFailure.
                  RequestFailure.WrappedCauseFailure(e.cause)
                }
                KitException.NotInitializedError -> RequestFailure.SecondFailureKind
                KitException.MissingConfigError -> RequestFailure.ThirdFailureKind
                KitException.ClosedError -> RequestFailure.FourthFailureKind
                KitException.UnsupportedError -> RequestFailure.FifthFailureKind
                else -> null
              }
            )
          }
        },
        DefaultMessagingFactory()
      )
    }

    /**
     * Gets the instance of Messaging.
     *
     * You should call [initialize] prior to using this method.
     */
    @Deprecated(message = "Please use Zendesk#messaging instead",
      replaceWith = ReplaceWith(
        imports = ["priravan.u7f4c2886.s62464940"],
        expression = "Zendesk.instance().messaging()"
      )
    )
    /**
     * Each call builds a new MessagingEntry around the current ConversationSession.instance
     * instead of returning a stored wrapper.
     */
    @JvmStatic
    public fun instance(): LegacyMessaging = MessagingEntry(ConversationSession.instance)

    /**
     * Invalidates the currently initialized Messaging.
     */
    @Deprecated(message = "Please use Zendesk.invalidate instead",
      replaceWith = ReplaceWith(
        imports = ["priravan.u7f4c2886.s62464940"],
        expression = "Zendesk.invalidate()"
      )
    )
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun invalidate() {
      ConversationSession.invalidate()
    }

    /**
     * Sets the delegate for receiving events from Messaging.
     *
     * @see [LegacyMessagingDelegate].
     */
    @Deprecated(message = "Please use Messaging.setDelegate",
      replaceWith = ReplaceWith(
        imports = ["priravan.u7f4c2886.o194c9b45.fa039e271"],
        expression = "Messaging.setDelegate(messagingDelegate)"
      )
    )
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun setDelegate(messagingDelegate: LegacyMessagingDelegate?) {
      // The delegate is forwarded unchanged to MessagingConnection.setDelegate, including null.
      sdk.android.messaging.MessagingConnection.setDelegate(messagingDelegate)
    }
  }
}
