/*
 * Single-method callback handed a failure's cause, nullable when E is nullable.
 */
package sdk.messaging.android

/**
 * Generic failure callback
 */
@Deprecated(message = "Please use Zendesk SDK")
fun interface FailureCallback<in E : Throwable?> {
    fun onFailure(cause: E)
}
