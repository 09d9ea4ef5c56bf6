/*
 * Reads and writes a URI and a credentials string as Intent extras. It does this through private
 * delegated extension properties, and the public functions wrap them for callers.
 */
package app.http.inspector.core.util

import android.content.Intent

import support.messaging.android.shared.IntentExtraProperty
import app.crypto.StringLookup

/**
 * The extra key is looked up through StringLookup at runtime, and credentials uses its own id.
 */
private var Intent.uri: String? by IntentExtraProperty.StringExtra(StringLookup.lookupSecureString("29235"))

private var Intent.credentials: String? by IntentExtraProperty.StringExtra(StringLookup.lookupSecureString("29236"))

fun readUri(intent: Intent): String? = intent.uri

fun readCredentials(intent: Intent): String? = intent.credentials

fun putUri(intent: Intent, uri: String) {
    intent.uri = uri
}

fun putCredentials(intent: Intent, credentials: String) {
    intent.credentials = credentials
}
