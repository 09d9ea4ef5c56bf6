/*
 * Wraps one CaptureDataBundle as a navigation screen that opens a permissions fragment under the
 * permission title string and can travel in a Parcel. The bundle is the only state. createFragment
 * hands it to PermissionsFragment, writeToParcel serializes it, and CREATOR reads it back.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.dallavex.android.sdk.capture.internal.navigation.ResourceTitledScreen
import com.app.platform.sdk.module.feature.permissions.PermissionsFragment

data class CaptureStepFlow(
    private val captureStepDataBundle: CaptureDataBundle,
) : ResourceTitledScreen {
    /**
     * The request key comes from the same lookup key that KEY_REQUEST uses, so both come from one
     * entry.
     */
    override fun createFragment(): Fragment =
        PermissionsFragment.createInstance(StringLookup.lookup("19087"), captureStepDataBundle)

    /** @return 0 */
    override fun describeContents(): Int = 0

    override val titleResId: Int
        get() = R.string.onfido_app_title_permission

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(captureStepDataBundle)
    }

    class ParcelCreator : Parcelable.Creator<CaptureStepFlow> {
        /**
         * @return new [CaptureStepFlow] from [p]
         */
        override fun createFromParcel(p: Parcel): CaptureStepFlow =
            CaptureStepFlow(captureStepDataBundle = p.readSerializable() as CaptureDataBundle)

        override fun newArray(size: Int): Array<CaptureStepFlow?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val KEY_REQUEST: String = StringLookup.lookup("19087")

        @JvmField
        val CREATOR: Parcelable.Creator<CaptureStepFlow> = ParcelCreator()
    }
}
