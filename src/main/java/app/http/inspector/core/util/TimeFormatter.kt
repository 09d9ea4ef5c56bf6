/*
 * Formats Date values in two styles, time only and day with time. It picks a 24-hour or 12-hour
 * pattern for each style once, at construction.
 */
package app.http.inspector.core.util

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import app.crypto.StringLookup

/**
 * Locale, time zone and the 24-hour choice default to device settings, and callers can override
 * each one.
 */
class TimeFormatter(
    context: Context, locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault(),
    is24HourFormat: Boolean = DateFormat.is24HourFormat(context)
) {
    /**
     * The pattern is fixed here, so a later change to the device's 24-hour setting does not affect
     * this instance.
     */
    private val timeOnlyFormat = SimpleDateFormat(
        if (is24HourFormat) StringLookup.lookupSecureString("29594") else StringLookup.lookupSecureString("29595"),
        locale
    )
        .apply { this.timeZone = timeZone }

    private val dayAndTimeFormat = SimpleDateFormat(
        if (is24HourFormat) StringLookup.lookupSecureString("29596") else StringLookup.lookupSecureString("29597"),
        locale
    )
        .apply { this.timeZone = timeZone }

    /**
     * SimpleDateFormat holds mutable state and is not thread-safe, so shared instances need
     * outside synchronization.
     */
    fun timeOnly(timestamp: Date): String = timeOnlyFormat.format(timestamp)

    fun dayAndTime(timestamp: Date): String = dayAndTimeFormat.format(timestamp)

}
