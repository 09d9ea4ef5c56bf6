/*
 * Document type selection screen, optionally tied to a country, whose fragment is created from the
 * country and the same key as KEY_REQUEST. The step is parceled as a 0/1 presence flag followed by
 * the country name, then the list size and each document type name. ParcelCreator reads these back
 * in that order and maps the names to enum constants with valueOf.
 */
package cynotix.nfde45359.workflow.core.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.internal.navigation.ResourceTitledScreen
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory

internal data class DocumentTypeStep(
    val countryCode: CountryCode? = null,
    val documentTypes: List<DocumentType> = emptyList()
) : ResourceTitledScreen {

    override val titleResId: Int = R.string.onfido_app_title_doc_select

    override fun createFragment(): Fragment =
        DocumentFragmentFactory.createInstance(countryCode, StringLookup.lookup("19215"))

    override fun describeContents(): Int = 0

    /**
     * Example: no country and two document types writes 0, 2, then the two names; when a country
     * is set, 1 and its name come first instead of 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(countryCode) {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(this.name)
            }
        }
        dest.writeInt(documentTypes.size)
        documentTypes.forEach { dest.writeString(it.name) }
    }

    internal companion object {

        @JvmField
        val KEY_REQUEST: String = StringLookup.lookup("19215")

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentTypeStep> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DocumentTypeStep> {

        override fun createFromParcel(source: Parcel): DocumentTypeStep {
            // valueOf throws IllegalArgumentException if a stored name matches no constant.
            val countryCode = if (source.readInt() == 0) null else CountryCode.valueOf(source.readString()!!)
            val documentTypesSize = source.readInt()
            val documentTypes = MutableList(documentTypesSize) { DocumentType.valueOf(source.readString()!!) }

            return DocumentTypeStep(countryCode, documentTypes)
        }

        override fun newArray(size: Int): Array<DocumentTypeStep?> = arrayOfNulls(size)
    }
}
