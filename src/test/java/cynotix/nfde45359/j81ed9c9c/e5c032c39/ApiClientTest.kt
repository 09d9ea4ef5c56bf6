package cynotix.nfde45359.j81ed9c9c.e5c032c39

import app.crypto.StringLookup
import app.feature.data.remote.demo.DemoVerificationApi
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
import app.feature.data.remote.model.ErrorResponse
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.app.network.api.annotation.ApiVersion
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.HttpException
import server.LocalServers
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import app.feature.data.remote.model.PhotoCaptureRequest

class ApiClientTest {
    private val server: MockWebServer = LocalServers.start(0)
    private val baseUrl = server.url("/").toString()

    @After
    fun stop() = server.shutdown()

    /** A session token as the API hands it out: its payload names the applicant and the API address. */
    private fun sessionToken(): String {
        val payload = """{"uuid":"u1","urls":{"baseUrl":"$baseUrl"},"payload":{"applicantId":"applicant-1"}}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
    }

    private fun fetcher(holder: TokenHolder) =
        ApiFetcher.create(OkHttpClient(), holder, holder.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)

    private fun client(token: String): ApiClient {
        val holder = TokenHolder(SdkToken(token))
        return ApiClientFactory.create(holder, fetcher(holder), "android", "1", jsonParser)
    }

    interface VersionedApi {
        @ApiVersion("v3")
        @GET("status")
        fun status(): Call<ResponseBody>
    }

    @Test
    fun callsGoToTheTokensAddressWithTheTokenAndTheirApiVersionFirstInThePath() {
        val token = sessionToken()
        fetcher(TokenHolder(SdkToken(token))).api(VersionedApi::class.java).status().execute()
        val request = server.takeRequest()
        assertEquals("/v3/status", request.path)
        assertEquals("Bearer $token", request.getHeader("Authorization"))
    }

    /** The callback's answer, waited for: the client answers on its network thread. */
    private class Answer<T> : ApiClient.ResponseCallback<T> {
        private val done = CountDownLatch(1)
        var result: T? = null
        var code = 0
        var error: ErrorResponse? = null
        var failure: Throwable? = null
        override fun onSuccess(result: T) { this.result = result; done.countDown() }
        override fun onError(errorCode: Int, message: String, errorData: ErrorResponse?) { code = errorCode; error = errorData; done.countDown() }
        override fun onFailure(throwable: Throwable) { failure = throwable; done.countDown() }
        fun await() = apply { assertTrue(done.await(10, TimeUnit.SECONDS)) }
    }

    @Test
    fun theDemoTokenGetsTheDemoClientAndASessionTokenTheApiClient() {
        assertTrue(client(sessionToken()) is ApiClientImpl)
        val demo = ApiClientFactory.create(TokenHolder(SdkToken(StringLookup.get("18706"))), ApiFetcher.create(OkHttpClient(), TokenHolder(SdkToken("x")), baseUrl, null, true, null, null, null, null, jsonParser), null, null, jsonParser)
        assertTrue(demo is DemoVerificationApi)
        val answer = Answer<DocumentRecord>()
        demo.upload("f.jpg", DocumentType.PASSPORT, "image/jpeg", byteArrayOf(1), answer, emptyMap(), DocumentSide.FRONT, null, PhotoCaptureRequest(null, null, null, null))
        assertEquals(DocumentType.PASSPORT, answer.await().result!!.type)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun anUploadedDocumentIsKeptReadBackAndMadeIntoADocument() {
        val client = client(sessionToken())
        val photo = byteArrayOf(1, 2, 3, 4)
        val answer = Answer<DocumentRecord>()
        client.upload("front.jpg", DocumentType.PASSPORT, "image/jpeg", photo, answer, null, DocumentSide.FRONT, "GBR", null)
        val record = answer.await().result!!
        assertEquals(listOf(DocumentType.PASSPORT, "front", "GBR", "applicant-1", 4L), listOf(record.type, record.side, record.issuingCountry, record.applicantId, record.fileSize))

        val readBack = OkHttpClient().newCall(Request.Builder().url(baseUrl + record.href).header("Authorization", "Bearer t").build()).execute()
        assertArrayEquals(photo, readBack.body!!.bytes())

        val document = client.createDocument(listOf(record.id)).blockingGet()
        assertEquals("PASSPORT", document.documentType)
        assertTrue(client.getNfcProperties(listOf(document.uuid!!)).blockingGet().isNfcSupported)
    }

    @Test
    fun errorsCarryTheParsedBodyOrNullWhenTheBodyIsNotAnError() {
        val client = client(sessionToken())
        val answer = Answer<DocumentRecord>()
        client.upload("front.jpg", DocumentType.PASSPORT, "image/jpeg", null, answer, null, null, null, null)
        assertEquals(422, answer.await().code)
        assertEquals(listOf("missing"), answer.error!!.error.fields!!["file"])

        val unknownChallenge = runCatching {
            client.uploadLiveVideo("v.mp4", "video/mp4", byteArrayOf(1), "no-such-challenge", emptyList(), 1L, emptyList(), null, null).blockingGet()
        }.exceptionOrNull() as HttpException
        assertEquals("validation_error", ApiErrorParser.newInstance().parseErrorFrom(unknownChallenge.response()!!)!!.error.type)

        val unserved = OkHttpClient().newCall(Request.Builder().url(baseUrl + "unserved").build()).execute()
        assertNull(ApiErrorParser.newInstance().parseErrorFrom(retrofit2.Response.error<Any>(unserved.body!!, unserved)))
    }
}
