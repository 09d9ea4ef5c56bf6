/*
 * Rebuilds MainScreenKey from a Parcel by handing back the single object instance.
 */
package com.app.client.android.core.ui.document.screens

import android.os.Parcel
import android.os.Parcelable

internal class MainScreenKeyCreator : Parcelable.Creator<MainScreenKey> {
    override fun createFromParcel(parcel: Parcel): MainScreenKey {
        // Reads the marker int from writeToParcel so the parcel position stays aligned, and
        // ignores its value.
        parcel.readInt()
        return MainScreenKey
    }

    override fun newArray(size: Int): Array<MainScreenKey?> {
        return arrayOfNulls(size)
    }
}
