/*
 * Restores a ResultScreenKey from the single string that writeToParcel stored.
 */
package com.app.client.android.core.ui.document.screens

import android.os.Parcel
import android.os.Parcelable

internal class ResultScreenKeyCreator : Parcelable.Creator<ResultScreenKey> {
    override fun createFromParcel(parcel: Parcel): ResultScreenKey {
        // If readString returns null, the !! assertion throws NullPointerException.
        return ResultScreenKey(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ResultScreenKey?> {
        return arrayOfNulls(size)
    }
}
