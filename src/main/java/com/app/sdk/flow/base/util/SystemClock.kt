package com.app.sdk.flow.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The device clock: epoch milliseconds, and the same instant as an ISO 8601 UTC string. */
class SystemClock : TimeProvider {

    override fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    override fun getCurrentTimeIsoFormat(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(getCurrentTimestamp()))
}
