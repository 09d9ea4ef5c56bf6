/*
 * Navigation destination that opens an AvcConfirmationFragment for one file path, parceled as a
 * single String written by writeToParcel and read back by CREATOR.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.AvcConfirmationFragment

internal data class FileViewScreen(private val filePath: String) : Destination {
    override fun createFragment(): AvcConfirmationFragment {
        return AvcConfirmationFragment.createInstance(filePath)
    }

    companion object CREATOR : Parcelable.Creator<FileViewScreen> {
        override fun createFromParcel(parcel: Parcel): FileViewScreen {
            // Reads exactly one String, matching the single writeString call; the non-null
            // assertion throws if the parcel holds null there.
            return FileViewScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FileViewScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0
    }

}
