/*
 * Represents the video intro screen, carrying one flag, defaulting to true, that is handed to the
 * fragment. Its title is a fixed string resource, its fragment comes from InjectTarget with a
 * looked-up key shared with KEY_REQUEST, and the flag survives parceling as one int.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.navigation.ResourceTitledScreen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget

data class VideoIntroScreen(
    private val showIntro: Boolean = true
) : ResourceTitledScreen {
    override val titleResId: Int
        get() = R.string.onfido_app_title_video_intro

    override fun createFragment(): Fragment =
        InjectTarget.createInstance(StringLookup.lookupSecureString("19224"), showIntro)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is stored as 1 and false as 0.
        parcel.writeInt(if (showIntro) 1 else 0)
    }

    companion object {
        @JvmField
        val KEY_REQUEST = StringLookup.lookupSecureString("19224")

        @JvmField
        val CREATOR: Parcelable.Creator<VideoIntroScreen> = object: Parcelable.Creator<VideoIntroScreen> {
            override fun createFromParcel(parcel: Parcel): VideoIntroScreen {
                // Any nonzero int reads as true, so 1 gives true and 0 gives false, matching
                // writeToParcel.
                val showIntro = parcel.readInt() != 0
                return VideoIntroScreen(showIntro)
            }

            override fun newArray(size: Int): Array<VideoIntroScreen?> = arrayOfNulls(size)
        }
    }
}
