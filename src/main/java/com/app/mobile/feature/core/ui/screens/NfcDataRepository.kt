package com.app.mobile.feature.core.ui.screens

import app.feature.data.remote.model.ApplicantDocuments
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Base64

/**
 * The identity API's side of a document's chip data: the data read from the chip goes up as a media of its own (a
 * JSON file of the MRZ's fields and, in base64, each data group read, the security object and the active
 * authentication answer), and the document is made of the captured media with it.
 */
internal class NfcDataRepository(private val apiClient: ApiClient, private val json: Json) {

    /** Uploads [nfcData] and answers the id of its media. */
    fun upload(nfcData: PassportData): Single<String> = Single.defer {
        val file = json.encodeToString(JsonObject.serializer(), toJson(nfcData)).toByteArray()
        apiClient.uploadBinaryFile(FILE_NAME, FILE_TYPE, MEDIA_TYPE, null, null, null, file, null)
    }.map { it.mediaId() }

    fun createDocument(mediaIds: List<String>): Single<ApplicantDocuments> = Single.defer { apiClient.createDocument(mediaIds) }

    private fun toJson(data: PassportData) = buildJsonObject {
        put("document_code", data.documentCode)
        put("issuing_state", data.issuingState)
        put("last_name", data.lastName)
        put("first_name", data.firstName)
        put("nationality", data.nationality)
        put("document_number", data.documentNumber)
        put("date_of_birth", data.dateOfBirth)
        put("gender", data.gender)
        put("date_of_expiry", data.dateOfExpiry)
        listOf(
            "dg1" to data.dg1, "dg2" to data.dg2, "dg11" to data.dg11, "dg14" to data.dg14, "dg15" to data.dg15,
            "sod" to data.sod, "aa_response" to data.aaResponse,
        ).forEach { (name, bytes) -> if (bytes != null) put(name, Base64.getEncoder().encodeToString(bytes)) }
    }

    private companion object {
        const val FILE_NAME = "nfc_data.json"
        const val FILE_TYPE = "application/json"
        const val MEDIA_TYPE = "nfc"
    }
}
