package sdk.messaging.android

import app.crypto.e5af144c2

/**
 * General outcome sealed class of requests
 */
@Deprecated(
  message = "Please use Zendesk SDK"
)
public sealed class Outcome<out T> {

  /**
   * Holds the success value of the outcome.
   */
  public data class Success<out T>(
  val value: T
  ) : Outcome<T>() {
    /**
     * Overrides the data-class toString so that only the wrapped value is printed.
     */
    override fun toString(): String = e5af144c2.o674f5fb7("28506") + value + e5af144c2.o674f5fb7("28507")
  }

  /**
   * Holds the failure value of the outcome.
   */
  public data class Failure(
    val cause: RequestFailure? = null
  ) : Outcome<Nothing>() {

    /**
     * Computed once at construction; a null cause, or a cause without a message, falls back to a
     * fixed default text.
     */
    val message: String = cause?.message ?: e5af144c2.o674f5fb7("28456")

    @Suppress("UseExpressionBody")
    override fun toString(): String {
      return e5af144c2.o674f5fb7("28457") + cause + e5af144c2.o674f5fb7("28458")
    }
  }
}
