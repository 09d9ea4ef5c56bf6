package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.util.setVisibleOrGone
import com.quanenix.android.sdk.capture.ui.camera.view.IntroVideoView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2

/**
 * The liveness video's intro screen: its texts, the intro video where it is shown (its error, tapped, loads it
 * again), and a button that hands the request key back to the host (and moves a classic flow on) to start the
 * recording. The graph injects its storage and [presenter].
 */
class InjectTarget : BaseFragment2(R.layout.identity_video_intro) {

    internal lateinit var presenter: Presenter

    private val introVideo get() = requireView().findViewById<IntroVideoView>(R.id.introVideo)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CaptureComponent.getInstance().createComponent().inject(this)
        val showIntro = requireArguments().getBoolean(KEY_SHOW_INTRO)
        introVideo.setVisibleOrGone(showIntro)
        if (showIntro) {
            introVideo.setListener(::loadIntroVideo)
            loadIntroVideo()
        }
        view.findViewById<View>(R.id.next).setOnClickListener {
            parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, Bundle())
            nextActionListener?.onNext()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    private fun loadIntroVideo() {
        introVideo.setLoading(true)
        presenter.loadIntroVideo(introVideoView)
    }

    private val introVideoView = object : Presenter.View {
        override fun showIntroVideo(path: String) = introVideo.setVideoUrl(path)

        override fun showIntroVideoError() {
            introVideo.setLoading(false)
            introVideo.setError(R.string.onfido_video_intro_error_network)
        }
    }

    override fun onDestroyView() {
        presenter.stop()
        introVideo.release()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_REQUEST = "requestKey"
        private const val KEY_SHOW_INTRO = "showIntro"

        fun createInstance(requestKey: String, showIntro: Boolean) = InjectTarget().apply {
            arguments = bundleOf(KEY_REQUEST to requestKey, KEY_SHOW_INTRO to showIntro)
        }
    }
}
