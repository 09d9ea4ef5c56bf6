package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Context
import androidx.annotation.LayoutRes
import com.app.platform.sdk.module.feature.storage.Storage

/**
 * The injected screens' base: the graph sets [storage], and the screen reports its steps to the
 * [NextActionListener] that hosts it (its parent fragment, else its activity).
 */
abstract class BaseFragment2 : BaseUiFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    lateinit var storage: Storage

    protected var nextActionListener: NextActionListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        nextActionListener = parentFragment as? NextActionListener ?: activity as? NextActionListener
    }

    override fun onDetach() {
        nextActionListener = null
        super.onDetach()
    }
}
