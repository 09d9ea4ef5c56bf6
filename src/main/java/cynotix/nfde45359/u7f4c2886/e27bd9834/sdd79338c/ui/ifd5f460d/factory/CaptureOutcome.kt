package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.feature.data.remote.model.ChallengeRequest
import app.feature.data.remote.model.SignedToken
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.util.setVisibleOrGone
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementChallenge
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ReciteChallenge
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.prilaren.core.data.source.applicant.model.toFileInfo
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.videoconfirmation.VideoConfirmationView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.videoconfirmation.VideoListener
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader.LiveVideoUploadParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import java.io.File

/**
 * The recorded liveness video's confirmation screen: it plays the video where its host asks for it, and its upload
 * button sends the video with the challenges done in it (`DocumentUploader.uploadLiveVideo`). What came of it goes
 * back to the host under the request key: the uploaded video, or the failed upload (the screen shows its error, and
 * the button tries again).
 */
class CaptureOutcome : BaseFragment2(R.layout.identity_video_confirmation), VideoListener {

    /** What the user did with the recorded video, handed to the host under the request key. */
    sealed class CaptureResultData : Parcelable {
        @Parcelize
        object Confirmed : CaptureResultData()

        sealed class Dismissed : CaptureResultData() {
            @Parcelize
            object Closed : Dismissed()

            @Parcelize
            data class Aborted(val message: String?) : Dismissed()
        }

        @Parcelize
        data class Uploaded(val uploadResult: DocumentFile) : CaptureResultData()
    }

    private val disposables = CompositeDisposable()
    private var videoFailed = false

    private val video get() = requireView().findViewById<VideoConfirmationView>(R.id.videoConfirmation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val showRecordedVideo = arguments.getBoolean(KEY_SHOW_VIDEO)
        video.setVisibleOrGone(showRecordedVideo)
        if (showRecordedVideo) {
            video.setListener(this)
            video.setVideoPath(arguments.getString(KEY_MEDIA_PATH)!!)
            if (!videoFailed) video.prepare()
        }
        view.findViewById<View>(R.id.uploadVideoButton).setOnClickListener { upload() }
    }

    @Suppress("DEPRECATION")
    private fun upload() {
        val arguments = requireArguments()
        val file = File(arguments.getString(KEY_MEDIA_PATH)!!)
        val challenges = arguments.getSerializable(KEY_CHALLENGES) as ChallengeGroup
        val graph = CaptureComponent.getInstance().createComponent()
        showUploading(true)
        disposables.add(
            Single.fromCallable { file.readBytes() }
                .flatMapObservable { data ->
                    graph.onfidoApiService().uploadLiveVideo(
                        LiveVideoUploadParams(
                            file.name, VIDEO_TYPE, data, challenges.id,
                            challenges.challenges.map { it.livenessChallenge.toChallengeStep() },
                            challenges.challenges.firstOrNull()?.endChallengeTimestamp, null,
                        ),
                        SignedToken.EMPTY,
                    )
                }
                .subscribeOn(graph.schedulersProvider().io)
                .observeOn(graph.schedulersProvider().ui)
                .subscribe({ answer(CaptureResultData.Uploaded(it.toFileInfo())) }) {
                    Timber.e(it)
                    showUploading(false)
                    requireView().findViewById<View>(R.id.uploadError).visibility = View.VISIBLE
                    answer(CaptureResultData.Dismissed.Aborted(it.message))
                }
        )
    }

    private fun showUploading(uploading: Boolean) {
        requireView().findViewById<View>(R.id.loadingView).setVisibleOrGone(uploading)
        requireView().findViewById<View>(R.id.uploadError).visibility = View.GONE
        requireView().findViewById<View>(R.id.uploadVideoButton).isEnabled = !uploading
    }

    private fun answer(result: CaptureResultData) {
        val requestKey = requireArguments().getString(KEY_REQUEST)!!
        parentFragmentManager.setFragmentResult(requestKey, bundleOf(requestKey to result))
    }

    override fun onVideoStarted() = Unit

    override fun onVideoPaused() = Unit

    override fun onVideoFinished() = Unit

    /** A video that can't be played is hidden; it can still be uploaded. */
    override fun onVideoError() {
        videoFailed = true
        view?.findViewById<View>(R.id.videoConfirmation)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        disposables.clear()
        if (requireArguments().getBoolean(KEY_SHOW_VIDEO) && !videoFailed) video.release()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_REQUEST = "requestKey"
        private const val KEY_MEDIA_PATH = "mediaPath"
        private const val KEY_SHOW_VIDEO = "showRecordedVideo"
        private const val KEY_CHALLENGES = "challenges"
        private const val VIDEO_TYPE = "video/mp4"

        /** The challenges the recording showed, as the API takes them with the video. */
        private fun com.lorverel.sdk.core.face.ui.capture.factory.liveness.Challenge.toChallengeStep() = when (this) {
            is ReciteChallenge -> ChallengeRequest.ChallengeStep.ReciteStep(query.toList())
            is MovementChallenge -> ChallengeRequest.ChallengeStep.MovementStep(query.name)
        }

        fun createInstance(requestKey: String, mediaPath: String, showRecordedVideo: Boolean, challenges: ChallengeGroup) =
            CaptureOutcome().apply {
                arguments = bundleOf(
                    KEY_REQUEST to requestKey, KEY_MEDIA_PATH to mediaPath,
                    KEY_SHOW_VIDEO to showRecordedVideo, KEY_CHALLENGES to challenges,
                )
            }
    }
}
