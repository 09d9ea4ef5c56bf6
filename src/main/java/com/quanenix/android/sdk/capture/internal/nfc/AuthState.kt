/*
 * Closed set of states that an authentication step reports, so a `when` over AuthState can cover
 * every case: an error with a message and an access token, a progress count, or passport data with
 * its token.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import app.crypto.StringLookup

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData

@TrackingMarker
sealed class AuthState {
    data class ErrorState(
        val message: String = StringLookup.lookupSecureString("12148"),
        val authAccess: AuthAccess.Token
    ) : AuthState()

    data class ProgressState(
        val progress: Int
    ) : AuthState()

    data class AuthorizedData(
        val data: PassportData,
        val authAccess: AuthAccess.Token
    ) : AuthState()
}
