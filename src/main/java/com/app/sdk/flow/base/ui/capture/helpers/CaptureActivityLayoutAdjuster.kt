package com.app.sdk.flow.base.ui.capture.helpers

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/**
 * Keeps the capture screen's instructions (the validation bubbles) above its controls: above the
 * capture button while capturing, above the confirmation buttons on the confirmation step.
 */
class CaptureActivityLayoutAdjuster(
    private val activity: Activity,
    private val captureType: CaptureType,
    private val docSide: DocumentSide,
) : DefaultLifecycleObserver {
    private var captureControl: View? = null

    fun setCaptureInstructionsAboveView(view: View) {
        captureControl = view
        adjustLayoutParams(false)
    }

    fun adjustLayoutParams(isOnConfirmationStep: Boolean) {
        val anchor = if (isOnConfirmationStep) activity.findViewById(R.id.confirmationButtons) else captureControl
        val anchorId = anchor?.id ?: return
        for (id in intArrayOf(R.id.liveValidationBubble, R.id.postCaptureValidationBubble)) {
            val view = activity.findViewById<View>(id) ?: continue
            val params = view.layoutParams as? RelativeLayout.LayoutParams ?: continue
            params.addRule(RelativeLayout.ABOVE, anchorId)
            view.layoutParams = params
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        captureControl = null
    }
}
