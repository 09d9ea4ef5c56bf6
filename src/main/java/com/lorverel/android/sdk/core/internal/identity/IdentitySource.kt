package com.lorverel.android.sdk.core.internal.identity

import app.crypto.StringLookup

/**
 * Supported identity sources.
 */
internal object IdentitySource {
    /**
     * Represents a local source.
     */
    @JvmField
    val LOCAL: String = StringLookup.lookup("11833")

    /**
     * Represents a remote source.
     */
    @JvmField
    val REMOTE: String = StringLookup.lookup("11834")
}
