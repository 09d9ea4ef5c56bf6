package sdk.messaging.android

/**
 * General success callback for the SDK.
 */
@Deprecated(
  message = "Please use Zendesk SDK"
)
public interface SuccessCallback<T> {
  /**
   * Called with a value when an operation has completed successfully.
   *
   * @param value the result of a given operation.
   */
  public fun onSuccess(value: T)
}
