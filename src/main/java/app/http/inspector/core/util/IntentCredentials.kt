package app.http.inspector.core.util

import android.content.Intent
import app.crypto.StringLookup
import support.messaging.android.shared.IntentExtraProperty

// Credentials are kept as a string extra on the intent.
private var Intent.credentials: String? by IntentExtraProperty.StringExtra(StringLookup.lookupSecureString("28911"))

/**
 * Only these two functions reach the private extension, so the extra key stays in one place.
 */
fun storeCredentials(intent: Intent, credentials: String?) {
    intent.credentials = credentials
}

fun loadCredentials(intent: Intent): String? = intent.credentials
