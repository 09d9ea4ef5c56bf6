package app.broadcast

import cards.sync.format.DateStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** This date in [style]'s pattern, in UTC. */
fun Date.formatDate(style: DateStyle): String {
    val format = SimpleDateFormat(style.pattern, Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}
