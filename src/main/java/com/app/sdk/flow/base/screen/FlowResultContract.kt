package com.app.sdk.flow.base.screen

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.crypto.StringLookup
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.app.sdk.flow.CoreComponent

@TrackingMarker
internal object FlowResultContract : ActivityResultContract<CoreComponent, CaptureResult>() {

    @JvmField
    val KEY_CONFIG = StringLookup.lookupSecureString("9881")

    @JvmField
    val KEY_RESULT = StringLookup.lookupSecureString("9882")

    /**
     * Puts the CoreComponent on an intent that starts FlowActivity.
     */
    override fun createIntent(context: Context, input: CoreComponent): Intent {
        return Intent(context, FlowActivity::class.java).apply {
            putExtra(StringLookup.lookupSecureString("9885"), input)
        }
    }

    /**
     * The result code is not checked; a missing intent or extra gives an empty result flagged
     * false, never null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CaptureResult {
        return intent?.getParcelableExtra<CaptureResult>(StringLookup.lookupSecureString("9871"))
            ?: CaptureResult(emptyList(), false)
    }
}
