/*
 * Serializable value pairing a document's country, title, optional subtitle (null by default) and
 * pages.
 */
package app.sdk.verification.document.model.details

import java.io.Serializable

import com.app.sdk.flow.base.util.CountryCode

data class DocumentDetails(
        val countryCode: CountryCode,
        val documentTitle: String,
        val documentSubtitle: String? = null,
        val documentPages: app.sdk.verification.document.model.details.GenericDocPages
) : Serializable {
    companion object {
        /**
         * Changing this makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 1
    }
}
