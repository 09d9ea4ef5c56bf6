/*
 * Tests a string against a fixed set of image MIME types, ignoring case.
 */
package priravan.l129abc14.u7f4c2886.effect

import java.util.Locale

import app.crypto.StringLookup

private val imageMimeTypes = arrayOf(
    StringLookup.get("25244"),
    StringLookup.get("25245"),
    StringLookup.get("25246"),
    StringLookup.get("25247"),
    StringLookup.get("25248"),
    StringLookup.get("25249")
)

/**
 * Lowercasing with Locale.US keeps the match independent of the device's default locale.
 */
fun String.isImageMimeType(): Boolean = lowercase(Locale.US) in imageMimeTypes
