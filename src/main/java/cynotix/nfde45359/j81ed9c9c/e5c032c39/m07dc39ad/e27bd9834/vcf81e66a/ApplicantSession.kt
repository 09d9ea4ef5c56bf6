/*
 * Holds three optional session identifiers that default to null, so any subset can be supplied; it
 * can be encoded with kotlinx.serialization or with Java serialization.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834.vcf81e66a

import kotlinx.serialization.Serializable

@Serializable
data class ApplicantSession(
    val sardineSession: String? = null,
    val applicantId: String? = null,
    val clientUuid: String? = null
): java.io.Serializable
{
    // @JvmStatic lets Java call these as static methods on ApplicantSession, without going through
    // Companion.
    companion object {
        // Intentionally empty.
        @JvmStatic
        fun noOp(){}

        // Intentionally empty.
        @JvmStatic
        fun doNothing(){}

        // Intentionally empty.
        @JvmStatic
        fun skip(){}
    }
}
