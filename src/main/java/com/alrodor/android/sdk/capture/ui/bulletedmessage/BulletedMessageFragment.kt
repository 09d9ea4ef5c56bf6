/*
 * Shows a screen with a title, subtitle, list header, a list of bullet steps and a next button,
 * all drawn from a presenter's view-state stream. createInstance stores the options in the
 * arguments bundle, and the lazy presenter reads them back under the same key. onAttach injects
 * presenterFactory, which must happen before the presenter is first touched. onViewCreated
 * subscribes to the stream, onStart calls presenter.onStart, and onDestroyView clears the
 * subscription.
 */
package com.alrodor.android.sdk.capture.ui.bulletedmessage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.crypto.StringDecoder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import com.alrodor.android.sdk.capture.R
import com.app.sdk.flow.base.util.getScreenHeight
import com.app.sdk.flow.base.util.plusAssign
import timber.log.Timber
import com.app.sdk.flow.base.component.CaptureComponent
import com.example.android.sdk.core.ui.bulletedmessage.Presenter
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StepBulletView
import com.example.android.sdk.core.ui.options.BulletedMessageOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.BulletedMessageBinding

internal class BulletedMessageFragment : BaseFragment2(R.layout.onfido_fragment_bulleted_message) {

    @JvmSuppressWildcards
    @Inject
    lateinit var presenterFactory: Presenter.PresenterFactory

    /**
     * Holds the state-stream subscription. clear() in onDestroyView leaves the container usable,
     * so a recreated view can subscribe again with its new binding.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built on first access, after onAttach has injected presenterFactory. Missing options, or a
     * value of the wrong type, raise IllegalArgumentException.
     */
    private val presenter by lazy {
        presenterFactory.create(
            requireArguments().getSerializable(StringDecoder.decode("16488")) as? BulletedMessageOptions
                ?: throw IllegalArgumentException(StringDecoder.decode("16490"))
        )
    }

    /**
     * Text steps are always numbered 1, while indexed steps show their own index and no icon is
     * set.
     */
    private fun bindStep(stepBulletView: StepBulletView, step: Presenter.BulletedMessageViewState.BulletedMessageStep) {
        when (step) {
            is Presenter.BulletedMessageViewState.BulletedMessageStep.BulletedMessageTextStep -> {
                // text step shows an arrow icon next to its text
                stepBulletView.apply {
                    setStepInfo(1, getString(step.stringResId))
                    setIcon(R.drawable.onfido_arrow_forward_white)
                }
            }
            is Presenter.BulletedMessageViewState.BulletedMessageStep.BulletedMessageIndexedStep -> {
                stepBulletView.apply {
                    setStepInfo(step.index, getString(step.stringResId))
                }
            }
        }
    }

    /**
     * Each emission rebuilds the steps list from scratch, so repeated states never stack up
     * duplicate bullets.
     */
    private fun renderState(binding: BulletedMessageBinding, viewState: Presenter.BulletedMessageViewState) =
        with(viewState) {
            binding.title.text = getString(titleResId)
            binding.subtitle.text = getString(subtitleResId)
            binding.listHeader.text = getString(listHeaderTitleResId)

            // The children are copied with toList before removal, because removing views while
            // walking the live children sequence would disturb the iteration.
            binding.stepsContainer.apply {
                // keep the header, drop previously rendered steps
                children
                    .filterNot { it.id == R.id.listHeader }
                    .toList().forEach { view ->
                        removeView(view)
                    }

                // With three steps, lastIndex is 2, so only indices 0 and 1 call
                // hideSeparator(false). With no steps, lastIndex is -1 and the loop adds nothing.
                val lastIndex = steps.size - 1
                steps.forEachIndexed { index, step ->
                    StepBulletView(requireContext()).apply {
                        bindStep(this, step)
                        if (index != lastIndex) {
                            hideSeparator(false)
                        }
                        // Steps are appended after the kept header in list order.
                        binding.stepsContainer.addView(this)
                    }
                }
            }

            binding.next.apply {
                setText(nextButtonResId)
                // If no listener is set, the click does nothing.
                setOnClickListener { nextActionListener?.onNext() }
                // Caps the button at half the screen height, e.g. 1000 px on a 2000 px screen.
                maxHeight = context.getScreenHeight() / 2
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before presenter is accessed, since its lazy initializer needs
        // presenterFactory.
        CaptureComponent.instance.createComponent().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BulletedMessageBinding.bind(view)
        // The binding is captured for this view only. On error, the stream ends and the error is
        // only logged.
        compositeDisposable += presenter.stateStream
            .subscribe(
                { renderState(binding, it) },
                { Timber.e(it, StringDecoder.decode("16504")) }
            )
    }

    companion object {

        private val ARG_KEY_WELCOME_SCREEN_OPTIONS = StringDecoder.decode("16500")

        @JvmStatic
        fun createInstance(options: BulletedMessageOptions): BulletedMessageFragment {
            // The options go in under the same key the presenter initializer reads.
            return BulletedMessageFragment().apply {
                arguments = bundleOf(
                    StringDecoder.decode("16488") to options
                )
            }
        }
    }
}
