/*
 * Serializable proof-of-address record with an id and type; the issuing country may be null.
 */
package sdk.core.capture.flow.document.model

import java.io.Serializable

data class ProofOfAddress(
    val id: String,
    val type: String,
    val issuingCountry: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
