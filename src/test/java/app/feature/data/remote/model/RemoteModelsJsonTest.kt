package app.feature.data.remote.model

import com.app.sdk.flow.base.DocumentType
import com.client.sdk.api.serialization.DateSerializer
import java.util.Date
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class RemoteModelsJsonTest {

    private val json = Json
    private val createdAt = json.encodeToString(DateSerializer, Date(0))

    private fun documentBody(vararg drop: String): String {
        val fields = linkedMapOf(
            "id" to "\"doc-1\"",
            "createdAt" to createdAt,
            "fileName" to "\"front.jpg\"",
            "fileType" to "\"image/jpeg\"",
            "fileSize" to "2048",
            "type" to "\"PASSPORT\"",
            "side" to "\"front\"",
            "issuingCountry" to "\"GBR\"",
            "href" to "\"/documents/doc-1\"",
            "downloadHref" to "\"/documents/doc-1/download\"",
            "applicantId" to "\"app-7\""
        )
        drop.forEach { fields.remove(it) }
        return fields.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }
    }

    @Test
    fun uploadResponseDecodesAndEncodesBack() {
        val body = documentBody()
        val record = json.decodeFromString(DocumentRecord.serializer(), body)

        assertEquals("doc-1", record.id)
        assertEquals(DocumentType.PASSPORT, record.type)
        assertEquals(2048L, record.fileSize)
        assertEquals("app-7", record.applicantIdValue())
        assertNull(record.warningsBundle)

        val encoded = json.parseToJsonElement(json.encodeToString(DocumentRecord.serializer(), record))
        assertEquals(json.parseToJsonElement(body), encoded)
    }

    @Test
    fun missingRequiredFieldFails() {
        try {
            json.decodeFromString(DocumentRecord.serializer(), documentBody("href"))
            fail("a body without href must not decode")
        } catch (e: MissingFieldException) {
            assertEquals(listOf("href"), e.missingFields)
        }
    }

    @Test
    fun errorBodyDecodesWithFieldsAndEncodesBack() {
        val body = """{"error":{"type":"validation_error","message":"bad file","id":"e-1","fields":{"file":["too small"]}}}"""
        val response = json.decodeFromString(ErrorResponse.serializer(), body)

        assertEquals("bad file", response.message)
        assertEquals(listOf("too small"), response.error.fields!!["file"])
        assertEquals(json.parseToJsonElement(body), json.parseToJsonElement(json.encodeToString(ErrorResponse.serializer(), response)))
    }

    @Test
    fun mrzResultSendsItsValidityOnce() {
        val result = ImageQualityResults.MrzDetectionResult(PayloadBody("mrz"), isValid = true)
        val encoded = json.encodeToString(ImageQualityResults.MrzDetectionResult.serializer(), result)

        assertEquals("""{"isValid":true,"extractedInfo":{"payload":"mrz"}}""", encoded)
    }

    @Test
    fun mrzResultDecodesWithItsValidity() {
        val body = """{"isValid":true,"extractedInfo":{"payload":"mrz"}}"""
        val decoded = json.decodeFromString(ImageQualityResults.MrzDetectionResult.serializer(), body)

        assertEquals(ImageQualityResults.MrzDetectionResult(PayloadBody("mrz"), isValid = true), decoded)
    }
}
