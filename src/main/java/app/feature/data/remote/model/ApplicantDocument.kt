/*
 * Holds one applicant document record for kotlinx.serialization; createdAt is encoded through
 * DateSerializer, and issuingCountry defaults to null when missing from input.
 */
package app.feature.data.remote.model

import java.util.Date
import kotlinx.serialization.Serializable
import com.client.sdk.api.serialization.DateSerializer

@Serializable
data class ApplicantDocument(
    val id: String,
    val type: String,
    @Serializable(with = DateSerializer::class) val createdAt: Date,
    val fileName: String,
    val fileType: String,
    val fileSize: Long,
    val issuingCountry: String? = null,
    val applicantId:String
) {
    /**
     * Returns applicantId as stored, with no lookup or check.
     */
    fun linkedApplicantId():String{
        return applicantId
    }

    companion object{
        // Empty static methods with no behaviour.
        @JvmStatic fun noOpAlpha(){}
        @JvmStatic fun noOpBeta(){}
        @JvmStatic fun noOpGamma(){}
        @JvmStatic fun noOpDelta(){}
        @JvmStatic fun noOpEpsilon(){}
        @JvmStatic fun noOpZeta(){}
        @JvmStatic fun noOpEta(){}
        /**
         * Unlike the others, this one is private, so it can only be called from within
         * ApplicantDocument.
         */
        @JvmStatic private fun noOpTheta(){}
    }

}
