package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/**
 * An action which does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Returns Unit and has no side effects, so it can be passed wherever an action is optional.
     */
    override fun invoke() = Unit
}
