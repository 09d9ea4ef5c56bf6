package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

/**
 * Creates a new IntroFragment each time it is invoked.
 */
object FreshInstanceSupplier : () -> IntroFragment {
    /**
     * Never reuses an instance, so callers always get a fragment with no prior state.
     */
    override fun invoke(): IntroFragment = IntroFragment()
}
