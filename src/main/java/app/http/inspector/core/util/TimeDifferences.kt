/*
 * Holds durations in milliseconds: 900000 for fifteen minutes, 60000 for one.
 */
package app.http.inspector.core.util

object TimeDifferences {
  const val FIFTEEN_MINUTES_DIFFERENCE: Long = 1000 * 60 * 15
  const val ONE_MINUTE_DIFFERENCE: Long = 1000 * 60
}
