/*
 * Country selection screen that takes no arguments and is titled from a string resource. Its
 * fragment comes from CountryFragmentFactory, keyed by the same lookup value as KEY_REQUEST.
 * Parceling writes one placeholder int, which ParcelCreator reads and discards before building a
 * fresh instance.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.navigation.ResourceTitledScreen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory

internal class CountrySelectStep : ResourceTitledScreen {

    override val titleResId: Int = R.string.onfido_app_title_country_select

    override fun createFragment(): Fragment = CountryFragmentFactory.createInstance(StringLookup.lookup("19171"))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) // no args needed
    }

    override fun describeContents(): Int = 0

    internal companion object {

        @JvmField
        val KEY_REQUEST: String = StringLookup.lookup("19171")

        @JvmField
        val CREATOR: Parcelable.Creator<CountrySelectStep> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CountrySelectStep> {

        override fun createFromParcel(source: Parcel): CountrySelectStep {
            // Consumes the int that writeToParcel wrote, which keeps the parcel position matched
            // for anything read after it.
            source.readInt()
            return CountrySelectStep()
        }

        override fun newArray(size: Int): Array<CountrySelectStep?> = arrayOfNulls(size)
    }
}
