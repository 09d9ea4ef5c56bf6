package com.quanenix.android.sdk.core.ui.capture.util

import android.content.Intent
import com.quanenix.android.sdk.capture.model.CaptureDataBundle

/** What a capture step took ([CaptureDataBundle]) on the step's result intent. */
object CaptureStepDataHelper {
    private const val CAPTURE_STEP_DATA = "capture_step_data"

    fun putCaptureStepDataBundle(intent: Intent, bundle: CaptureDataBundle): Intent = intent.putExtra(CAPTURE_STEP_DATA, bundle)

    fun getCaptureStepDataBundle(intent: Intent): CaptureDataBundle =
        intent.getSerializableExtra(CAPTURE_STEP_DATA) as CaptureDataBundle
}
