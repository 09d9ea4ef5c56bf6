/*
 * Wraps a CountryCode so it can travel in a Parcel and shows its display name; only the constant's
 * name is written, and the creator rebuilds the item from that name.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import android.os.Parcel
import android.os.Parcelable
import com.app.sdk.flow.base.util.CountryCode

class CountryItem private constructor(val countryCode: CountryCode) : Parcelable {

    val displayName: String
        get() = countryCode.displayName

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CountryItem> = object : Parcelable.Creator<CountryItem> {
            override fun createFromParcel(parcel: Parcel): CountryItem {
                // readString()!! throws when the name is null, and valueOf throws for a name that
                // matches no CountryCode constant.
                return CountryItem(CountryCode.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<CountryItem?> {
                return arrayOfNulls(size)
            }
        }

        internal fun from(countryCode: CountryCode): CountryItem {
            return CountryItem(countryCode)
        }
    }
}
