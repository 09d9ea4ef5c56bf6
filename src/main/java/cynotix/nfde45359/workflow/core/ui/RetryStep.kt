/*
 * Wraps a WorkflowRetryViewDescriptor as a navigation screen whose fragment comes from
 * WorkflowRetryFragment with a looked-up request key, also exposed as KEY_REQUEST. The screen
 * parcels no fields of its own: writeToParcel writes the descriptor inline and CREATOR rebuilds it
 * with the parcelize creator, so the two must stay paired.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.sdk.workflow.core.ui.retry.WorkflowRetryFragment
import com.sdk.workflow.core.ui.retry.WorkflowRetryViewDescriptor
import kotlinx.parcelize.parcelableCreator

data class RetryStep(
    private val retryWorkflowViewDescriptor: WorkflowRetryViewDescriptor
) : Screen {
    override fun createFragment(): Fragment = WorkflowRetryFragment.newInstance(
        StringLookup.lookupSecureString("19120"),
        retryWorkflowViewDescriptor
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No type or null marker is written, so the reader must know the type in advance, as
        // CREATOR does.
        retryWorkflowViewDescriptor.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val KEY_REQUEST = StringLookup.lookupSecureString("19120")
        @JvmField
        val CREATOR: Parcelable.Creator<RetryStep> = object: Parcelable.Creator<RetryStep> {
            override fun createFromParcel(parcel: Parcel) = RetryStep(
                parcelableCreator<WorkflowRetryViewDescriptor>().createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<RetryStep?> = arrayOfNulls(size)
        }
    }
}
