/*
 * Defines a capture step whose screen is an AvcComponentHost, together with the two parcelable
 * results it can report. UploadedResult holds one media id, exposed as a one-element list, and
 * FailedResult holds a FailureReason. The constructor is private, so instances come only from
 * LivenessFlowBuilder.build. Each result writes its single field to a Parcel, and its CREATOR
 * reads that field back in the same order. createFragment returns a new host on each call and does
 * not use the earlier result.
 */
package com.app.sdk.flow.base.screen.steps.liveness

import android.os.Parcel
import android.os.Parcelable

import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost

class LivenessFlow private constructor() : CaptureFlow() {

    interface FlowResult {
        class UploadedResult(val mediaId: String) : CaptureFlow.FlowResult.UploadedResult {
            /**
             * Built once from mediaId when the object is constructed, so mediaIds always has
             * exactly one element.
             */
            override val mediaIds: List<String> = listOf(mediaId)

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(mediaId)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<UploadedResult> = UploadedResultCreator()
            }

            class UploadedResultCreator : Parcelable.Creator<UploadedResult> {

                override fun createFromParcel(source: Parcel): UploadedResult {
                    // Reads back the single string that writeToParcel wrote. Any field added there
                    // must also be read here, in the same position.
                    return UploadedResult(source.readString())
                }

                override fun newArray(size: Int): Array<UploadedResult?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class FailedResult(override val reason: FailureReason) : CaptureFlow.FlowResult.FailedResult {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(reason, flags)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<FailedResult> = FailedResultCreator()
            }

            class FailedResultCreator : Parcelable.Creator<FailedResult> {

                override fun createFromParcel(source: Parcel): FailedResult {
                    return FailedResult(source.readParcelable(FailedResult::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<FailedResult?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun createFragment(previousFlowResult: CaptureFlow.FlowResult?): CaptureResultFragment {
        return AvcComponentHost()
    }

    /**
     * The only way to get a LivenessFlow from outside this class. build returns a fresh instance
     * on each call, and nothing is configured.
     */
    class LivenessFlowBuilder {

        fun build(): LivenessFlow {
            return LivenessFlow()
        }
    }
}
