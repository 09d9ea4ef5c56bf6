/*
 * Defines a stateless navigation screen whose fragment comes from PoaStepResultData with a
 * looked-up request key, the same key exposed as KEY_REQUEST. Parceling writes one constant int
 * and CREATOR reads it back, so a restored instance matches a fresh one.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData

class NextStepScreen : Screen {
    override fun createFragment(): Fragment =
        PoaStepResultData.createInstance(StringLookup.lookupSecureString("19104"))

    companion object {
        @JvmField
        val KEY_REQUEST = StringLookup.lookupSecureString("19104")
        @JvmField
        val CREATOR: Parcelable.Creator<NextStepScreen> = object: Parcelable.Creator<NextStepScreen> {
            override fun createFromParcel(parcel: Parcel): NextStepScreen {
                // The value is discarded, but the read keeps the parcel position in step with
                // writeToParcel.
                parcel.readInt()
                return NextStepScreen()
            }

            override fun newArray(size: Int): Array<NextStepScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // The screen has no state; a single marker int is written and read back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
