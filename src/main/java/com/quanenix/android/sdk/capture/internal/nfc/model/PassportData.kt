/*
 * Carries the result of a document chip read. It holds nine text fields and raw bytes for dg1, dg2
 * and sod, plus dg11, dg14, dg15 and aaResponse, which may be null. It is Parcelable so it can
 * move between Android components. writeToParcel writes every string and then every array in
 * constructor order, and CREATOR reads them back in exactly that order. It is not a data class, so
 * equals and hashCode are identity-based.
 */
package com.quanenix.android.sdk.capture.internal.nfc.model

import android.os.Parcel
import android.os.Parcelable

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
class PassportData(
    internal val documentCode: String,
    internal val issuingState: String,
    internal val lastName: String,
    internal val firstName: String,
    internal val nationality: String,
    internal val documentNumber: String,
    internal val dateOfBirth: String,
    internal val gender: String,
    internal val dateOfExpiry: String,
    internal val dg1: ByteArray,
    internal val dg2: ByteArray,
    internal val dg11: ByteArray?,
    internal val dg14: ByteArray?,
    internal val dg15: ByteArray?,
    internal val sod: ByteArray,
    internal val aaResponse: ByteArray?
) : Parcelable {
    /**
     * Zero means no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror createFromParcel's read order. Adding, removing or reordering a
     * field on one side only shifts every later value and breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.documentCode)
        dest.writeString(this.issuingState)
        dest.writeString(this.lastName)
        dest.writeString(this.firstName)
        dest.writeString(this.nationality)
        dest.writeString(this.documentNumber)
        dest.writeString(this.dateOfBirth)
        dest.writeString(this.gender)
        dest.writeString(this.dateOfExpiry)

        dest.writeByteArray(this.dg1)
        dest.writeByteArray(this.dg2)
        // writeByteArray accepts null and records it so that createByteArray returns null again.
        // This lets dg11, dg14, dg15 and aaResponse round-trip as null.
        dest.writeByteArray(this.dg11)
        dest.writeByteArray(this.dg14)
        dest.writeByteArray(this.dg15)
        dest.writeByteArray(this.sod)
        dest.writeByteArray(this.aaResponse)
    }

    companion object CREATOR : Parcelable.Creator<PassportData> {
        /**
         * Reads follow the write order. The !! on every string and on dg1, dg2 and sod throws
         * NullPointerException if that slot holds null. The other four arrays keep null.
         */
        override fun createFromParcel(parcel: Parcel): PassportData {
            return PassportData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createByteArray()!!,
                parcel.createByteArray()!!,
                parcel.createByteArray(),
                parcel.createByteArray(),
                parcel.createByteArray(),
                parcel.createByteArray()!!,
                parcel.createByteArray()
            )
        }

        /**
         * Framework hook for building typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PassportData?> {
            return arrayOfNulls(size)
        }
    }


}
