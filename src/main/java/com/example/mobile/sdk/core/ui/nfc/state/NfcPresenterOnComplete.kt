/*
 * Adapts the presenter to an RxJava Action that forwards completion to NfcPresenter.onComplete.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Action

class NfcPresenterOnComplete(private val presenter: NfcPresenter) : Action {

    override fun run() = NfcPresenter.onComplete(presenter)

}
