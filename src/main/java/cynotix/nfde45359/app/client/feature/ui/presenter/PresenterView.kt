/*
 * Shows the final screen: the fragment inflates its layout, injects its presenter and sends submit
 * clicks to the next-action listener, while the presenter tracks the screen whenever the fragment
 * starts.
 */
package cynotix.nfde45359.app.client.feature.ui.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.FinalFragmentBinding
import com.app.sdk.flow.base.component.CaptureComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2 as BaseFragment3
import javax.inject.Inject

/**
 * Fragment for the final screen; its submit button moves on to the next action.
 */
internal class PresenterView : BaseFragment3() {
    @Inject
    lateinit var presenter: Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = FinalFragmentBinding.inflate(inflater, container, false)
        // Injection must run here, before onStart reads the lateinit presenter, or that read would
        // throw.
        CaptureComponent.instance.createComponent().inject(this)
        // If nextActionListener is null, the click does nothing.
        binding.submit.setOnClickListener { nextActionListener?.onNext() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen tracks it again.
        presenter.onStart()
    }

    companion object {
        @JvmStatic
        fun createInstance() = PresenterView()
    }
}
