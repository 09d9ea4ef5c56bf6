/*
 * A shared singleton String callback that ignores the text it is given.
 */
package sdk.messaging.android.internal.conversation.cells

internal object ImageTextNoOpLambda : (String) -> Unit {
    override fun invoke(text: String) {
        // Intentionally no-op
    }
}
