/*
 * Navigation destination that opens an AvcUploadFragment for a single file path; the path is the
 * only state and the only value carried through the Parcel.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.AvcUploadFragment

internal data class FilePathScreen(private val filePath: String) :
    Destination {
    override fun createFragment(): AvcUploadFragment {
        return AvcUploadFragment.createInstance(filePath)
    }

    companion object CREATOR : Parcelable.Creator<FilePathScreen> {
        override fun createFromParcel(parcel: Parcel): FilePathScreen {
            // The path is written as a non-null String in writeToParcel, so the non-null assertion
            // holds for parcels this class wrote.
            return FilePathScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilePathScreen?> {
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
