/*
 * Routes each received Throwable to NfcPresenter.onFlowError, and any other item type fails the
 * cast.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Consumer

class NfcPresenterOnFlowError(private val presenter: NfcPresenter) : Consumer<Any?> {

    override fun accept(t: Any?) = NfcPresenter.onFlowError(presenter, t as Throwable)

}
