package messaging.client.core.conversation.impl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.decodeBase64
import core.domain.errors.Result as Result2

public sealed class JwtClaims {
	public abstract val externalId : String

	@JsonClass(generateAdapter = true)
	public class ExternalIdClaims(
		@Json(name = "external_id")
		override val externalId: String
	) : JwtClaims()

	public class JwtDecoder(
		private val moshi : Moshi = Moshi.Builder()
			.add(ExternalIdClaims::class.java, ExternalIdJsonAdapter(Moshi.Builder().build())).build()
	) {
		/**
		 * Any exception becomes a Failure, including a token with no dot, invalid JSON or a null
		 * result; the signature is not checked.
		 */
		public fun decode(jwt : String) : Result2<JwtClaims> {
			return try {
				// The claims are the second dot-separated part of the token
				val base64Claims = jwt.split('.')[1]
				// decodeBase64 returns null on invalid Base64, and the empty-string fallback on
				// the next line then makes decode return Failure.
				val decodedClaims = base64Claims.decodeBase64()   // use okio ByteString
				val claims = moshi.adapter(ExternalIdClaims::class.java).fromJson(decodedClaims?.string(Charsets.UTF_8) ?: "")
				// A JSON literal null parses to null, so !! throws and the catch turns it into
				// Failure.
				Result2.Success(claims!!)
			} catch (e: Exception) {
				Result2.Failure(e)
			}
		}
	}
}
