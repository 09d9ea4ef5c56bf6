/*
 * A shared singleton String callback that ignores the text it receives.
 */
package sdk.messaging.android.internal.conversation.cells

internal object TextNoOpLambda : (String) -> Unit {
    override fun invoke(text: String) {
        // Intentionally no-op
    }
}
