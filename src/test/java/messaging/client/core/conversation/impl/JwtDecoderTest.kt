package messaging.client.core.conversation.impl

import app.crypto.StringDecoder
import com.squareup.moshi.JsonDataException
import core.domain.errors.Result
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JwtDecoderTest {
    private val decoder = JwtClaims.JwtDecoder()
    private val claim = StringDecoder.lookupSecureString("25743")

    private fun jwt(claims: String) =
        """{"alg":"HS256"}""".encodeUtf8().base64Url() + "." + claims.encodeUtf8().base64Url() + ".c2ln"

    @Test
    fun decodesTheExternalIdClaimOfAToken() {
        val result = decoder.decode(jwt("""{"sub":"x","$claim":"user-7"}"""))

        assertEquals("user-7", ((result as Result.Success).value as JwtClaims.ExternalIdClaims).externalId)
    }

    @Test
    fun badTokensBecomeFailures() {
        val missing = decoder.decode(jwt("""{"sub":"x"}"""))
        assertTrue((missing as Result.Failure).cause is JsonDataException)

        assertTrue(decoder.decode("no-dot") is Result.Failure)
        assertTrue(decoder.decode("a.!!!.b") is Result.Failure)
    }
}
