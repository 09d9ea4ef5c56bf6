package com.dallavex.android.kit.core.utils

import android.util.Base64

/** The bytes as Base64 text on one line. */
internal fun ByteArray.toBase64String(): String = Base64.encodeToString(this, Base64.NO_WRAP)
