package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.prilaren.core.data.source.applicant.model.DocumentFile
import kotlinx.parcelize.Parcelize

/**
 * The recorded liveness video's confirmation screen. Written here with the members the workflow
 * uses (its start and its result); its view comes with the video confirmation screens.
 */
class CaptureOutcome : Fragment() {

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

    companion object {
        fun createInstance(requestKey: String, mediaPath: String, showRecordedVideo: Boolean, challenges: ChallengeGroup) =
            CaptureOutcome().apply {
                arguments = bundleOf(
                    "requestKey" to requestKey, "mediaPath" to mediaPath,
                    "showRecordedVideo" to showRecordedVideo, "challenges" to challenges,
                )
            }
    }
}
