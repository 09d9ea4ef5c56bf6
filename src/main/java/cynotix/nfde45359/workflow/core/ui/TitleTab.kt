/*
 * Defines a stateless singleton screen that takes its title and string form from StringLookup,
 * opens a ProgressDialogFragment, and makes the round trip through a Parcel by writing and reading
 * one int.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.dallavex.android.sdk.capture.internal.navigation.TitledStringScreen

/**
 * Singleton screen shown through a [ProgressDialogFragment].
 * It is parcelled as a single marker int and always restores to [TitleTab] itself.
 */
object TitleTab : TitledStringScreen {

    /**
     * Looked up once when the object is initialised, unlike toString, which repeats the lookup on
     * every call.
     */
    override val titleString: String = StringLookup.lookupSecureString("19265")
    override val screenName: String
        get() = super.screenName

    override fun createFragment(): Fragment {
        return ProgressDialogFragment()
    }

    override fun toString(): String {
        return StringLookup.lookupSecureString("19266")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class TitleCreator : Parcelable.Creator<TitleTab> {
        override fun newArray(size: Int): Array<TitleTab?> = Array(size) { null }

        override fun createFromParcel(source: Parcel): TitleTab {
            // Reads back the int from writeToParcel so the parcel position stays in step; its
            // value is ignored.
            source.readInt()
            return TitleTab
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TitleTab> = TitleCreator()
}
