/*
 * Stand-in: the NFC service's side of a discovered tag (android.nfc.INfcTag), for a [PassportChip] in the reader's
 * field: the Tag it makes is the one a reader callback gets, and IsoDep's commands on it reach the chip.
 */
package device.nfc

import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.IBinder

class ChipTag(private val chip: PassportChip) : INfcTag {

    /** The tag a reader sees: ISO-DEP over NFC-A, with a random UID. */
    fun tag(): Tag = Tag(
        ByteArray(4).also { java.util.Random().nextBytes(it) },
        intArrayOf(TagTechnology.NFC_A, TagTechnology.ISO_DEP),
        arrayOf(Bundle(), Bundle()),
        SERVICE_HANDLE,
        0L,
        this
    )

    override fun connect(nativeHandle: Int, technology: Int): Int = if (chip.isPresent) SUCCESS else ERROR_IO
    override fun reconnect(nativeHandle: Int): Int = connect(nativeHandle, TagTechnology.ISO_DEP)
    override fun getTechList(nativeHandle: Int): IntArray = intArrayOf(TagTechnology.NFC_A, TagTechnology.ISO_DEP)
    override fun isNdef(nativeHandle: Int): Boolean = false
    override fun isPresent(nativeHandle: Int): Boolean = chip.isPresent

    override fun transceive(nativeHandle: Int, data: ByteArray, raw: Boolean): TransceiveResult {
        val response = chip.transceive(data)
        return if (response == null) TransceiveResult(TransceiveResult.RESULT_TAGLOST, null)
        else TransceiveResult(TransceiveResult.RESULT_SUCCESS, response)
    }

    override fun ndefRead(nativeHandle: Int): NdefMessage? = null
    override fun ndefWrite(nativeHandle: Int, msg: NdefMessage?): Int = ERROR_IO
    override fun ndefMakeReadOnly(nativeHandle: Int): Int = ERROR_IO
    override fun ndefIsWritable(nativeHandle: Int): Boolean = false
    override fun formatNdef(nativeHandle: Int, key: ByteArray?): Int = ERROR_IO
    override fun rediscover(nativeHandle: Int): Tag? = if (chip.isPresent) tag() else null
    override fun setTimeout(technology: Int, timeout: Int): Int = SUCCESS
    override fun getTimeout(technology: Int): Int = 0
    override fun resetTimeouts() = Unit
    override fun canMakeReadOnly(ndefType: Int): Boolean = false
    override fun getMaxTransceiveLength(technology: Int): Int = MAX_TRANSCEIVE_LENGTH
    override fun getExtendedLengthApdusSupported(): Boolean = false
    override fun isTagUpToDate(cookie: Long): Boolean = true
    override fun asBinder(): IBinder? = null

    private companion object {
        const val SERVICE_HANDLE = 1
        const val SUCCESS = 0
        const val ERROR_IO = -1
        const val MAX_TRANSCEIVE_LENGTH = 261
    }
}
