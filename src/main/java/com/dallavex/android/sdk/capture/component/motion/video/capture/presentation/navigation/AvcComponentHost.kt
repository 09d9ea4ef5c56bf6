package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.os.Parcelable
import androidx.core.os.bundleOf
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import kotlinx.parcelize.Parcelize

/**
 * The video liveness step's host screen. Written here with the members the workflow uses (its
 * start and its result); its screens come with the liveness issue ("Identity D").
 */
class AvcComponentHost : CaptureResultFragment() {

    /** How the liveness step ended, handed to the host under the request key it was started with. */
    sealed class AvcHostResult : Parcelable {
        @Parcelize
        data class Success(val uploadedArtifact: DocumentFile) : AvcHostResult()

        @Parcelize
        data class Failure(val message: String) : AvcHostResult()
    }

    companion object {
        fun createInstance(requestKey: String, options: ApplicantOptions, applicantId: String) =
            AvcComponentHost().apply {
                arguments = bundleOf("requestKey" to requestKey, "options" to options, "applicantId" to applicantId)
            }
    }
}
