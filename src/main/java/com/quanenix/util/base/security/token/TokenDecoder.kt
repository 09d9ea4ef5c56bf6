package com.quanenix.util.base.security.token

import java.util.Base64

/** Decodes one base64url part of a token (its payload) to text. */
internal object TokenDecoder {
    fun decode(tokenPart: String): String = String(Base64.getUrlDecoder().decode(tokenPart.trimEnd('=')))
}
