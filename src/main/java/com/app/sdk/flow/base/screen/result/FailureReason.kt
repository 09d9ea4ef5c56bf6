package com.app.sdk.flow.base.screen.result

import android.os.Parcel
import android.os.Parcelable

/** Why a step ended without a result. */
sealed class FailureReason : Parcelable {
    object Unknown : FailureReason()

    object Cancelled : FailureReason()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (this == Cancelled) 1 else 0)

    override fun toString(): String = javaClass.simpleName

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FailureReason> {
            override fun createFromParcel(source: Parcel) = if (source.readInt() == 1) Cancelled else Unknown

            override fun newArray(size: Int) = arrayOfNulls<FailureReason>(size)
        }
    }
}
