/*
 * A consumer that hands each emitted ResultMarker to NfcPresenter.onResult along with the captured
 * presenter, while other item types fail the cast.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Consumer
import com.quanenix.android.sdk.capture.internal.nfc.ResultMarker

class NfcPresenterOnResult(private val presenter: NfcPresenter) : Consumer<Any?> {

    override fun accept(t: Any?) = NfcPresenter.onResult(presenter, t as ResultMarker)

}
