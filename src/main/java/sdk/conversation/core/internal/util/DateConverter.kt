package sdk.conversation.core.internal.util

import java.util.Date

/** Server times, in seconds since the epoch, to dates. */
object DateConverter {
    fun toDate(seconds: Double): Date = Date((seconds * 1000).toLong())

    fun toDate(seconds: Double?): Date? = seconds?.let { toDate(it) }
}
