/*
 * Defines one step of a capture sequence, whose fragment runs the document capture, and the two
 * parcelable outcomes that step can return. UploadedResult carries one media id and exposes it as
 * a one-element mediaIds list, while FailedResult carries a FailureReason. Each result writes its
 * field to a Parcel and is rebuilt through its own CREATOR, so writeToParcel and createFromParcel
 * must read and write the same fields in the same order. createFragment ignores any result from a
 * previous step.
 */
package com.app.sdk.flow.base.screen.steps.document2

import android.os.Parcel
import android.os.Parcelable

import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason

class DocumentCaptureFlow : CaptureFlow() {

    interface FlowResult {
        class UploadedResult(val mediaId: String) : CaptureFlow.FlowResult.UploadedResult {
            /**
             * Wraps the single id in a list for callers of the general result type; for example,
             * mediaId "a" gives mediaIds ["a"].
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
                    // Passes this class's loader so that the FailureReason parcelable nested in
                    // the parcel can be resolved when it is read back.
                    return FailedResult(source.readParcelable(FailedResult::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<FailedResult?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun createFragment(previousFlowResult: CaptureFlow.FlowResult?): CaptureResultFragment {
        return DocumentCaptureFragment()
    }
}
