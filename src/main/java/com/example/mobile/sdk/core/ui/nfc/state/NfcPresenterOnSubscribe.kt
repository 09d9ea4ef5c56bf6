/*
 * Receives the Disposable produced at subscription and passes it to NfcPresenter.onSubscribe, so
 * the presenter gets the subscription handle.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class NfcPresenterOnSubscribe(private val presenter: NfcPresenter) : Consumer<Any?> {

    override fun accept(t: Any?) = NfcPresenter.onSubscribe(presenter, t as Disposable)

}
