/*
 * Forwards each emitted value to the presenter's countdown handler, and any value that is not a
 * Long fails the cast.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Consumer

class NfcPresenterOnCountdown(private val presenter: NfcPresenter) : Consumer<Any?> {

    override fun accept(t: Any?) = NfcPresenter.onCountdown(presenter, t as Long)

}
