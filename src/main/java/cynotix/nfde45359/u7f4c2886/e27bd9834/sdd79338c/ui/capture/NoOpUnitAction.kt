package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/**
 * An action which does nothing.
 */
internal object NoOpUnitAction : () -> Unit {
    /**
     * Returns Unit explicitly, which suits callers that require a non-null action.
     */
    override fun invoke() = Unit
}
