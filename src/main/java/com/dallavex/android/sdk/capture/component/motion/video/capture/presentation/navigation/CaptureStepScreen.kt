/*
 * Navigation destination that opens a PermissionsFragment for one capture step, passing along a
 * CaptureDataBundle. Parcelable support lets the destination be saved and rebuilt: writeToParcel
 * stores only the bundle, as a Serializable, and CREATOR reads it back in the same order.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.platform.sdk.module.feature.permissions.PermissionsFragment
import app.crypto.StringLookup

internal data class CaptureStepScreen(private val captureStepDataBundle: CaptureDataBundle) :
    Destination {

    override fun createFragment(): Fragment {
        // The first argument is a string resolved through StringLookup by key, not a literal.
        return PermissionsFragment.createInstance(StringLookup.getString("9574"), captureStepDataBundle)
    }

    companion object {
        @JvmField
        val KEY_REQUEST: String = StringLookup.getString("9571")

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<CaptureStepScreen> =
            object : Parcelable.Creator<CaptureStepScreen> {
                override fun createFromParcel(`in`: Parcel): CaptureStepScreen {
                    return CaptureStepScreen(
                        `in`.readSerializable() as CaptureDataBundle
                    )
                }

                override fun newArray(size: Int): Array<CaptureStepScreen?> {
                    return arrayOfNulls(size)
                }
            }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(captureStepDataBundle)
    }

    override fun describeContents(): Int {
        return 0
    }
}
