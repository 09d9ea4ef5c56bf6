/*
 * Defines the document step of the capture flow, whose createFragment returns a new
 * DocumentCaptureFragment on each call and ignores the previous flow's result. The nested
 * FlowResult classes are the parcelable outcomes that fragment publishes: one media id on success,
 * or a FailureReason otherwise. Builder just constructs the flow.
 */
package com.app.sdk.flow.base.screen.steps.document

import android.os.Parcel
import android.os.Parcelable
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason

@TrackingMarker
internal class DocumentFlow : CaptureFlow() {

    override fun createFragment(previousFlowResult: CaptureFlow.FlowResult?): CaptureResultFragment {
        return DocumentCaptureFragment()
    }

    interface FlowResult {

        class MediaIdResult(val mediaId: String) : CaptureFlow.FlowResult.MediaIdResult {
            /**
             * The single id is wrapped in a one-element list, so code that uses the generic
             * MediaIdResult reads it the same way as a multi-id result.
             */
            override val mediaIds: List<String> = listOf(mediaId)

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Only mediaId is written, so the CREATOR below reads back exactly one string in the
             * same position.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(mediaId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MediaIdResult> = object : Parcelable.Creator<MediaIdResult> {
                    // The !! throws if the parcel holds a null string where the id should be.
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
                // The reason goes in through writeParcelable, so it must come back out through
                // readParcelable with a class loader that can find FailureReason.
                parcel.writeParcelable(reason, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FailureResult> = object : Parcelable.Creator<FailureResult> {
                    // This class's own loader is passed for that read, and a null reason fails at
                    // the !!.
                    override fun createFromParcel(parcel: Parcel) = FailureResult(parcel.readParcelable(FailureResult::class.java.classLoader)!!)
                    override fun newArray(size: Int) = arrayOfNulls<FailureResult?>(size)
                }
            }
        }
    }

    internal class Builder {
        fun build(): DocumentFlow {
            return DocumentFlow()
        }
    }
}
