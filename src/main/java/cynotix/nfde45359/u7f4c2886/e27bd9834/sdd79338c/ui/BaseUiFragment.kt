package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The SDK screens' fragment base: with or without a layout to inflate. */
abstract class BaseUiFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
