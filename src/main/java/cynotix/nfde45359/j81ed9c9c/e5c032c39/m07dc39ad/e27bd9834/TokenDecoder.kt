package cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834

import java.util.Base64

/** Reads the payload of a session token (header.payload.signature, each part base64url). */
internal object TokenDecoder {
    fun decode(token: String): String? {
        val payload = token.split('.').getOrNull(1) ?: return null
        return runCatching { String(Base64.getUrlDecoder().decode(payload.trimEnd('='))) }.getOrNull()
    }
}
