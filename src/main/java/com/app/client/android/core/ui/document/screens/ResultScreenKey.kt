/*
 * Screen key holding one string, resultKey, which it passes to CountryFragmentFactory when a
 * fragment is needed and writes as its only parcel entry for ResultScreenKeyCreator to read back.
 */
package com.app.client.android.core.ui.document.screens

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.dallavex.android.sdk.capture.internal.navigation.Screen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory

internal class ResultScreenKey(private val resultKey: String) : Screen {
    override fun createFragment(): Fragment {
        return CountryFragmentFactory.createInstance(resultKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The write order must match createFromParcel, which reads exactly this one string back.
        parcel.writeString(resultKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultScreenKey> = ResultScreenKeyCreator()
    }
}
