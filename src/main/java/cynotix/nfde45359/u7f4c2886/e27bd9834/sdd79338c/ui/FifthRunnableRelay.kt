package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

/**
 * Runs the screen's fifth posted action.
 */
class FifthRunnableRelay(
    private val screen: ProviderUpdateScreen,
) : Runnable {
    /**
     * Holds only the screen, so the same instance can be posted again without new state.
     */
    override fun run() {
        screen.runFifthAction()
    }
}
