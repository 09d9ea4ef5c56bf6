/*
 * Stateless Screen key that builds a new ContentFragment each time one is requested and can be
 * written to and restored from a Parcel through CREATOR.
 */
package com.app.client.android.core.ui.document.screens

import android.os.Parcel
import android.os.Parcelable

import com.dallavex.android.sdk.capture.internal.navigation.Screen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragment

internal object MainScreenKey : Screen {
    override fun createFragment(): ContentFragment {
        return ContentFragment.createInstance()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The object has no state; only a marker value is written.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MainScreenKey> = MainScreenKeyCreator()
}
