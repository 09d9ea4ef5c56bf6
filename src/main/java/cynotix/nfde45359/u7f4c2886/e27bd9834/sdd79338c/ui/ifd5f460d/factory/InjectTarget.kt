package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The liveness video's intro screen. Written here with the member the workflow uses (its start);
 * its view comes with the liveness intro screens.
 */
class InjectTarget : Fragment() {
    companion object {
        fun createInstance(requestKey: String, showIntro: Boolean) = InjectTarget().apply {
            arguments = bundleOf("requestKey" to requestKey, "showIntro" to showIntro)
        }
    }
}
