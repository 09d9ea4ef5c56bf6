package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.prilaren.core.data.source.applicant.model.DocumentFile
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStepOptions

/** What the liveness confirmation step hands the classic flow. */
internal object LivenessConfirmationHost {
    sealed class Result {
        object Back : Result()

        class Uploaded(val uploadResult: DocumentFile) : Result()

        sealed class Error : Result() {
            class InvalidCertificate(val message: String) : Error()

            object Generic : Error()
        }
    }
}

/** The recorded video the confirmation step plays, the challenges done in it, and whether to play it. */
internal class LivenessConfirmationOptions(
    val videoFilePath: String,
    val livenessPerformedChallenges: ChallengeGroup,
    val showConfirmationVideo: Boolean,
) : CaptureStepOptions()
