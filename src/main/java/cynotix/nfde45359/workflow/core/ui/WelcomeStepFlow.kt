/*
 * A stateless welcome screen singleton that creates a new IntroFragment each time and comes back
 * as the same object after a Parcel round trip.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.IntroFragment

object WelcomeStepFlow : Screen {
    override fun createFragment(): Fragment = IntroFragment()

    /** @return 0 */
    override fun describeContents(): Int = 0

    override fun toString(): String = StringLookup.lookup("19220")

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The singleton has no state; a single marker value is written
        out.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<WelcomeStepFlow> {
        /**
         * @return `INSTANCE`
         */
        override fun createFromParcel(p: Parcel): WelcomeStepFlow {
            // Reads back the marker int from writeToParcel to keep the parcel position in step,
            // and ignores its value.
            p.readInt()
            return WelcomeStepFlow
        }

        override fun newArray(size: Int): Array<WelcomeStepFlow?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WelcomeStepFlow> = ParcelCreator()
}
