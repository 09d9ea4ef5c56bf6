/*
 * Supplies request-signing inputs: a key part Base64-decoded from a looked-up string, and the
 * current Unix time as whole seconds in text.
 */
package com.app.platform.sdk.module.feature.signing

import android.util.Base64

import java.util.concurrent.TimeUnit

import app.crypto.StringLookup

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal class RequestSigningHelper {

    fun getStaticMacKeyPart(): ByteArray =
        Base64.decode(StringLookup.lookupSecureString("8982"), Base64.DEFAULT)

    fun getTimestampInSeconds(): String {
        val timeMs = System.currentTimeMillis()
        // Milliseconds are truncated, so 1234567999 becomes "1234567".
        return TimeUnit.MILLISECONDS.toSeconds(timeMs).toString()
    }
}
