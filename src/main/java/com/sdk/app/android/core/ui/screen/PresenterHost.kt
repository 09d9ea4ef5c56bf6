/*
 * Shows the selfie intro screen on top of BaseScreenFragment and forwards its start and
 * next-button events to an injected Presenter for tracking. The base class builds the view first,
 * and the presenter is injected next. After that, the second and third step bullets get face and
 * glasses icons and the next button gets its label.
 */
package com.sdk.app.android.core.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseScreenFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StepBulletView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal class PresenterHost : BaseScreenFragment() {

    internal lateinit var presenter: Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection must come before onStart, which reads the lateinit presenter and would throw
        // if it were still unset.
        CaptureComponent
            .getInstance()
            .createComponent()
            .inject(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The children at indexes 1 and 2 of the steps container must be StepBulletView, or the
        // cast throws.
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<LinearLayout>(R.id.stepsContainer).getChildAt(1) as StepBulletView).setIcon(R.drawable.onfido_face_icon)
        (requireView().findViewById<LinearLayout>(R.id.stepsContainer).getChildAt(2) as StepBulletView).setIcon(R.drawable.onfido_glasses_icon)
        requireView().findViewById<ActionButton>(R.id.next).text =
            getString(R.string.onfido_selfie_intro_button_primary)
    }

    override fun onStart() {
        // Tracking runs before the base class start logic.
        presenter.onStart()
        super.onStart()
    }

    override fun onNextClicked(view: View) {
        // The tap is recorded before the base class handles it.
        presenter.onNextClicked()

        super.onNextClicked(view)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun createInstance(
            requestKey: String,
            title: String,
            subtitle: String,
            infoText: String,
            bullets: List<String>
        ): BaseScreenFragment {
            // The caller gets the instance as a BaseScreenFragment.
            val instance = PresenterHost()
            // Both flags keep their default values
            instance.initArguments(
                requestKey,
                title,
                subtitle,
                bullets,
                infoText = infoText
            )
            return instance
        }
    }
}
