/*
 * Casts each received item to Throwable and forwards it, with the presenter, to
 * NfcPresenter.onStreamError.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Consumer

class NfcPresenterOnStreamError(private val presenter: NfcPresenter) : Consumer<Any?> {

    override fun accept(t: Any?) = NfcPresenter.onStreamError(presenter, t as Throwable)

}
