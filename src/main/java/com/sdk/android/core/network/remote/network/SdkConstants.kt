/*
 * Keeps a file-private error text fetched once from StringLookup by key.
 */
package com.sdk.android.core.network.remote.network

import app.crypto.StringLookup

private val ERROR_UNSUPPORTED_SDK_VERSION = StringLookup.get("17541")
