/*
 * Serializable bundle pairing a list of issuer documents with country info keyed by string.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class IssuerBundle(
    val docs: List<IssuerDocument>,
    val issuers: Map<String, CountryInfo>
) {
    /**
     * JvmStatic exposes these empty functions as static methods to Java callers.
     */
    companion object {
        @JvmStatic
        fun noOpFirst() { }

        @JvmStatic
        fun noOpSecond() { }
    }
}
