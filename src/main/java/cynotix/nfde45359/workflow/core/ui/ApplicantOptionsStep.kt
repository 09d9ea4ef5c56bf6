/*
 * Navigation screen that shows a hosted capture component for one applicant, built from an
 * ApplicantOptions value and an applicant id. Both values are written to a Parcel and read back in
 * the same order by ParcelCreator, so the screen can be rebuilt when it is restored.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions

internal class ApplicantOptionsStep(
    private val options: ApplicantOptions,
    private val applicantId: String
) : Screen {

    /**
     * Passes the same lookup value as KEY_REQUEST, so the fragment and any code listening on
     * KEY_REQUEST share one key.
     */
    override fun createFragment(): Fragment {
        return AvcComponentHost.createInstance(StringLookup.lookup("19272"), options, applicantId)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(options)
        dest.writeString(applicantId)
    }

    internal companion object {

        @JvmField
        val KEY_REQUEST: String = StringLookup.lookup("19272")

        @JvmField
        val CREATOR: Parcelable.Creator<ApplicantOptionsStep> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ApplicantOptionsStep> {

        /**
         * Reads fields in the order writeToParcel wrote them; a null id makes the !! throw.
         */
        override fun createFromParcel(source: Parcel): ApplicantOptionsStep {
            val options = source.readSerializable() as ApplicantOptions
            val applicantId: String = source.readString()!!

            return ApplicantOptionsStep(options, applicantId)
        }

        override fun newArray(size: Int): Array<ApplicantOptionsStep?> = arrayOfNulls(size)
    }
}
