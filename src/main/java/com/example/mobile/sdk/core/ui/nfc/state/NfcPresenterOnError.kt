/*
 * An RxJava consumer that casts the received item to Throwable and passes it to
 * NfcPresenter.onError.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Consumer

class NfcPresenterOnError(private val presenter: NfcPresenter) : Consumer<Any?> {

    override fun accept(t: Any?) = NfcPresenter.onError(presenter, t as Throwable)

}
