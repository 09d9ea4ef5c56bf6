/*
 * A consumer whose passport data and flow type are fixed at construction and passed to
 * NfcPresenter.onTick with each tick.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import io.reactivex.rxjava3.functions.Consumer
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData

class NfcPresenterOnTick(
    private val presenter: NfcPresenter,
    private val passportData: PassportData?,
    private val flowType: NfcFlowType
) : Consumer<Any?> {

    /**
     * A null passportData is passed on unchanged, but the tick value must be a Long.
     */
    override fun accept(t: Any?) = NfcPresenter.onTick(presenter, passportData, flowType, t as Long)

}
