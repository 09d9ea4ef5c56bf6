package com.quanenix.android.sdk.capture.internal.nfc

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** [NfcInteractor] on the device's adapter (null where the device has no NFC) and the chip reader. */
internal class NfcInteractorImpl @Inject constructor(
    private val nfcAdapter: NfcAdapter?,
    private val passportReader: PassportReader,
    private val nfcTimeouts: NfcTimeouts
) : NfcInteractor {

    override fun isNfcEnabled(): Boolean = nfcAdapter?.isEnabled == true

    override fun enableReaderMode(activity: Activity, onTagDiscovered: (Tag) -> Unit) {
        val extras = Bundle()
        extras.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, nfcTimeouts.nfcScanTagDelayMs().toInt())
        nfcAdapter?.enableReaderMode(activity, { onTagDiscovered(it) }, READER_FLAGS, extras)
    }

    override fun disableReaderMode(activity: Activity) {
        nfcAdapter?.disableReaderMode(activity)
    }

    override fun readNfcTag(
        bacCredentials: BacCredentials,
        aaChallenge: ByteArray,
        tag: Tag,
        canNumber: Number?
    ): Observable<ResultMarker> =
        passportReader.readNfcTag(bacCredentials, aaChallenge, tag, canNumber)
            .map<ResultMarker> { state ->
                when (state) {
                    is AuthState.ProgressState -> ScanProgress(state.progress)
                    is AuthState.ErrorState -> DisplayMessage(state.message)
                    is AuthState.AuthorizedData -> NfcInteractor.PassportRead(state.data)
                }
            }
            .startWithItem(DefaultProgressListener)

    private companion object {
        const val READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }
}
