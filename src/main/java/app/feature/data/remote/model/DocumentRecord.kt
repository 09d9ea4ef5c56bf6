/*
 * Holds one document's file metadata, links and applicant id, serialized through
 * kotlinx.serialization, with createdAt handled by DateSerializer.
 */
package app.feature.data.remote.model

import java.util.Date

import kotlinx.serialization.Serializable

import com.app.sdk.flow.base.DocumentType

import com.client.sdk.api.serialization.DateSerializer

/**
 * Only side, warningsBundle and issuingCountry have defaults, so input may omit them and they
 * decode as null; every other property is required.
 */
@Serializable
data class DocumentRecord(
    val id: String,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    val fileName: String,
    val fileType: String,
    val fileSize: Long,
    val type: DocumentType,
    val side: String? = null,
    val warningsBundle: WarningsBundle? = null,
    val issuingCountry: String? = null,
    val href: String,
    val downloadHref: String,
    val applicantId: String
) {

    /**
     * Gives back the stored applicantId unchanged.
     */
    fun applicantIdValue(): String {

        return applicantId
    }
}
