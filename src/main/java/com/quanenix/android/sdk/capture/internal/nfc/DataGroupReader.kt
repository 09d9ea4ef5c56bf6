/*
 * Reads one data group, chosen by a Short id, as raw bytes, or returns null.
 */
package com.quanenix.android.sdk.capture.internal.nfc

internal interface DataGroupReader {
	fun readDGFileAsBytes(dataGroupId: Short): ByteArray?
}
