/*
 * Serializable record of one country from the supported-countries response, with its codes, its
 * name and the proof-of-address document types accepted there.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress

import app.feature.data.remote.model.PoaDocumentType

import kotlinx.serialization.Serializable

@Serializable
class SupportedCountry(
    val countryAlpha3: String,
    val countryAlpha2: String,
    val countryName: String,
    val documentTypes: List<PoaDocumentType>
)
