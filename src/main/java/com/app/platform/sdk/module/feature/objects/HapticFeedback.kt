package com.app.platform.sdk.module.feature.objects

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

/** The short vibrations the liveness screens give: a tap for a step done, a rejection for an error. */
class HapticFeedback {

    fun performTap(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun performError(view: View) {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS
        )
    }
}
