/*
 * Shared no-op function object, usable wherever a () -> Unit is required.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

internal object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
