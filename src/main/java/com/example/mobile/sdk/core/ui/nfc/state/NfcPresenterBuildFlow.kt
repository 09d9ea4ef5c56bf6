/*
 * Wraps the presenter in a Callable so that building its flow waits until call() runs.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import java.util.concurrent.Callable

class NfcPresenterBuildFlow(private val presenter: NfcPresenter) : Callable<Any?> {

    override fun call() = NfcPresenter.buildFlow(presenter)

}
