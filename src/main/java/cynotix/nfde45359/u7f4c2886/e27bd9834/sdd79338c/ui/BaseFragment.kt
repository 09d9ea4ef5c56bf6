/*
 * Abstract fragment base whose view teardown only calls its parent.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

abstract class BaseFragment : BaseUiFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
