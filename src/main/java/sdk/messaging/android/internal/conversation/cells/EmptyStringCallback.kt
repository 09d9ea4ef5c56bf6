package sdk.messaging.android.internal.conversation.cells

/**
 * Callback that ignores the string it receives.
 */
internal object EmptyStringCallback : (String) -> Unit {
    /**
     * Accepts any string, empty included, and does nothing with it.
     */
    override fun invoke(value: String) {
    }
}
