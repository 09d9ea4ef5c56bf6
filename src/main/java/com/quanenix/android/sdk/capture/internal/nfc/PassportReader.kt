/*
 * Contract for reading a document tag over NFC. It takes BAC credentials, aaChallenge, the tag and
 * an optional canNumber, and returns an Observable of AuthState.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import android.nfc.Tag

import io.reactivex.rxjava3.core.Observable

import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
interface PassportReader {

    fun readNfcTag(
        passportBACKey: BacCredentials,
        aaChallenge: ByteArray,
        tag: Tag,
        canNumber: Number? = null
    ): Observable<AuthState>
}
