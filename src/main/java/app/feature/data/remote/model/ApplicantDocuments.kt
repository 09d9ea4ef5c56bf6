package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Documents of one type belonging to an applicant, each made up of several parts.
 */
@Serializable
data class ApplicantDocuments (
    val uuid: String? = null,
    val applicantUuid: String? = null,
    val documentType: String? = null,
    val documentParts: List<MediaReference>? = null
) {
    companion object {
        /**
         * Each function has an empty body and returns Unit, so calling it has no effect.
         */
        @JvmStatic
        fun doNothing() {}
        @JvmStatic
        fun doNothingTwo() {}
        @JvmStatic
        fun doNothingThree() {}
        @JvmStatic
        fun doNothingFour() {}
    }
}
