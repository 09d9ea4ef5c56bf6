/*
 * Bridges an NFC read into RxJava: each subscription passes the stored tag, credentials, optional
 * CAN number and challenge, with that subscriber's emitter, to AuthAccess.readNfcTagOnSubscribe,
 * which emits AuthState values.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import android.nfc.Tag

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials

class NfcReadSubscriber(
    private val tag: Tag,
    private val authAccess: AuthAccess,
    private val bacCredentials: BacCredentials,
    private val canNumber: Number?,
    private val aaChallenge: ByteArray
) : ObservableOnSubscribe<AuthState> {

    override fun subscribe(emitter: ObservableEmitter<AuthState>) {
        AuthAccess.readNfcTagOnSubscribe(tag, authAccess, bacCredentials, canNumber, aaChallenge, emitter)
    }
}
