package com.quanenix.android.sdk.capture.internal.nfc

import android.app.Activity
import android.nfc.Tag
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import io.reactivex.rxjava3.core.Observable

/** The device's NFC reader: its state, reader mode, and the read of a discovered passport chip. */
internal interface NfcInteractor {

    fun isNfcEnabled(): Boolean

    /** Reader mode on [activity]: each discovered tag goes to [onTagDiscovered], on the reader's thread. */
    fun enableReaderMode(activity: Activity, onTagDiscovered: (Tag) -> Unit)

    fun disableReaderMode(activity: Activity)

    /** Reads the chip: progress ([ScanProgress]), a refused access key ([DisplayMessage]), then the [PassportRead]. */
    fun readNfcTag(bacCredentials: BacCredentials, aaChallenge: ByteArray, tag: Tag, canNumber: Number?): Observable<ResultMarker>

    /** The data read from the chip. */
    class PassportRead(val data: PassportData) : ResultMarker
}
