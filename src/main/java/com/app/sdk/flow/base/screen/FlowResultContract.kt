package com.app.sdk.flow.base.screen

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.crypto.StringLookup
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.analytics.AnalyticsResultReceiver

@TrackingMarker
internal object FlowResultContract : ActivityResultContract<CoreComponent, CaptureResult>() {

    @JvmField
    val KEY_CONFIG = StringLookup.lookupSecureString("9881")

    @JvmField
    val KEY_RESULT = StringLookup.lookupSecureString("9882")

    /** The host's analytics listener, as a ResultReceiver (Parcelable) beside the config. */
    const val KEY_ANALYTICS_EVENT_LISTENER = "analytics_event_listener"

    /**
     * Puts the CoreComponent, and the host's analytics listener when it has one, on an intent that starts FlowActivity.
     */
    override fun createIntent(context: Context, input: CoreComponent): Intent {
        return Intent(context, FlowActivity::class.java).apply {
            putExtra(StringLookup.lookupSecureString("9885"), input)
            input.analyticsEventListener?.let { putExtra(KEY_ANALYTICS_EVENT_LISTENER, AnalyticsResultReceiver(it)) }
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
