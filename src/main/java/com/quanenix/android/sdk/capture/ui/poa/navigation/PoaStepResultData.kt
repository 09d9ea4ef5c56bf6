package com.quanenix.android.sdk.capture.ui.poa.navigation

import android.os.Parcelable
import androidx.core.os.bundleOf
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import kotlinx.parcelize.Parcelize

/**
 * The proof-of-address step's host screen. Written here with the members the workflow uses (its
 * start and its outcome); its screens come with the PoA issue ("Identity F").
 */
class PoaStepResultData : CaptureResultFragment() {

    /** How the PoA step ended, handed to the host under the request key it was started with. */
    sealed class PoaOutcome : Parcelable {
        /** A PoA document was uploaded. */
        @Parcelize
        data class DocumentResult(val documentId: String) : PoaOutcome()
    }

    companion object {
        fun createInstance(requestKey: String) = PoaStepResultData().apply {
            arguments = bundleOf("requestKey" to requestKey)
        }
    }
}
