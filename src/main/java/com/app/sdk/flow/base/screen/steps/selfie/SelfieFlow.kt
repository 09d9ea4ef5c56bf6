/*
 * Defines the selfie step as a singleton capture flow whose createFragment returns a new
 * PoaStepResultData on each call, ignoring the previous result. Its FlowResult classes have the
 * same shape as the document step's: a parcelable success carrying one media id, and a parcelable
 * failure carrying a FailureReason. They are separate classes from the document ones.
 */
package com.app.sdk.flow.base.screen.steps.selfie

import android.os.Parcel
import android.os.Parcelable
import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData

/**
 * Being an object, this flow has a single shared instance, and it keeps no state between runs.
 */
internal object SelfieFlow : CaptureFlow() {

    override fun createFragment(previousFlowResult: CaptureFlow.FlowResult?): CaptureResultFragment {
        return PoaStepResultData()
    }

    interface FlowResult {

        class MediaIdResult(val mediaId: String) : CaptureFlow.FlowResult.MediaIdResult {
            /**
             * The one id is exposed as a one-element list for code that reads the generic
             * MediaIdResult.
             */
            override val mediaIds: List<String> = listOf(mediaId)

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The write and the CREATOR's read must stay in the same order, and here each is a
                // single string.
                parcel.writeString(mediaId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MediaIdResult> = object : Parcelable.Creator<MediaIdResult> {
                    // The !! throws if the parcel held a null instead of an id.
                    override fun createFromParcel(parcel: Parcel) = MediaIdResult(parcel.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<MediaIdResult?>(size)
                }
            }
        }

        class FailureResult(override val reason: FailureReason) : CaptureFlow.FlowResult.FailureResult {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The reason is written as a nested Parcelable, so the CREATOR reads it back with
                // readParcelable.
                parcel.writeParcelable(reason, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FailureResult> = object : Parcelable.Creator<FailureResult> {
                    // That read uses this class's loader, and a null reason throws at the !!.
                    override fun createFromParcel(parcel: Parcel) = FailureResult(parcel.readParcelable(FailureResult::class.java.classLoader)!!)
                    override fun newArray(size: Int) = arrayOfNulls<FailureResult?>(size)
                }
            }
        }
    }
}
