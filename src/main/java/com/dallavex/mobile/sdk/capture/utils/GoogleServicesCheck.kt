package com.dallavex.mobile.sdk.capture.utils

import android.content.Context
import com.app.sdk.flow.base.util.isGooglePlayServicesAvailable

/** Whether the ML Kit based detectors can run: Google Play services are there and up to date. */
internal object GoogleServicesCheck {
    fun isAvailable(context: Context): Boolean = context.isGooglePlayServicesAvailable()
}
