/*
 * Holds a list of flow results plus a success flag and parcels them by hand. writeToParcel writes
 * the list size, then each result, then the flag. ParcelCreator reads these back in exactly that
 * order, so any change to one side must be mirrored in the other.
 */
package com.app.sdk.flow.base.screen

import android.os.Parcel
import android.os.Parcelable

import app.crypto.StringLookup

import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal data class CaptureResult(
    val result: List<CaptureFlow.FlowResult>,
    val isSuccess: Boolean
) : Parcelable {

    override fun toString(): String {
        // Builds the text from two looked-up strings around the list and the flag, closing with a
        // literal parenthesis.
        return StringLookup.lookupSecureString("9966") + result + StringLookup.lookupSecureString("9967") + "$isSuccess)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The count goes first so createFromParcel knows how many parcelables to read before it
        // reaches the flag.
        writeInt(result.size)
        result.forEach {
            writeParcelable(it, flags)
        }
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        writeInt(if (isSuccess) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<CaptureResult> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CaptureResult = with(parcel) {
            val size = readInt()
            // readParcelable gives nullable elements, so the list is built as nullable and then
            // cast without a check, which is why the warning is suppressed above.
            val types = MutableList(size = size) {
                readParcelable<CaptureFlow.FlowResult>(CaptureResult::class.java.classLoader)
            }

            // The flag is read only after all list items, matching the write order.
            CaptureResult(
                result = types as List<CaptureFlow.FlowResult>,
                isSuccess = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CaptureResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptureResult> = ParcelCreator()
    }
}
