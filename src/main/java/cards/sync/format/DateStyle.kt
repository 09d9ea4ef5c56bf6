package cards.sync.format

/** Date formats by style; the pattern is a java.text.SimpleDateFormat pattern. */
enum class DateStyle(val pattern: String) {
    LONG("yyyy-MM-dd HH:mm:ss"),
}
