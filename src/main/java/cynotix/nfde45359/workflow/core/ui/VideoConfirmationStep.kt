/*
 * Screen that confirms a recorded video, built from the video path, the challenge group and a flag
 * that controls whether the recording is shown. createFragment passes these values to
 * CaptureOutcome together with the same key as KEY_REQUEST. writeToParcel stores the path, the
 * challenges and the flag in a fixed order, and ParcelCreator must read them in that same order to
 * rebuild the step.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.navigation.ResourceTitledScreen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup

internal data class VideoConfirmationStep(
    private val videoPath: String,
    private val challenges: ChallengeGroup,
    private val showRecordedVideo: Boolean
) : ResourceTitledScreen {

    override val titleResId: Int = R.string.onfido_app_title_video_confirmation

    override fun createFragment(): Fragment = CaptureOutcome.createInstance(
        requestKey = StringLookup.lookup("19259"),
        mediaPath = videoPath,
        showRecordedVideo = showRecordedVideo,
        challenges = challenges
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoPath)
        dest.writeSerializable(challenges)
        // The Boolean is written as an int: true writes 1 and false writes 0.
        dest.writeInt(if (showRecordedVideo) 1 else 0)
    }

    internal companion object {

        @JvmField
        val KEY_REQUEST: String = StringLookup.lookup("19259")

        @JvmField
        val CREATOR: Parcelable.Creator<VideoConfirmationStep> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VideoConfirmationStep> {

        override fun createFromParcel(source: Parcel): VideoConfirmationStep {
            val videoPath = source.readString()!!
            // The cast throws ClassCastException if the serialized object is not a ChallengeGroup.
            val challenges = source.readSerializable() as ChallengeGroup
            // Any nonzero int reads back as true.
            val showRecordedVideo = source.readInt() != 0

            return VideoConfirmationStep(
                videoPath = videoPath,
                challenges = challenges,
                showRecordedVideo = showRecordedVideo
            )
        }

        override fun newArray(size: Int): Array<VideoConfirmationStep?> = arrayOfNulls(size)
    }
}
