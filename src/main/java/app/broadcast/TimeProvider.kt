package app.broadcast

/** The current time for the engagement SDK: milliseconds, whole seconds and seconds with a fraction. */
object TimeProvider {
    @JvmStatic
    fun nowInMilliseconds(): Long = System.currentTimeMillis()

    @JvmStatic
    fun nowMillis(): Long = nowInMilliseconds()

    @JvmStatic
    fun currentTime(): Long = nowInMilliseconds()

    /** Whole seconds since the epoch. */
    @JvmStatic
    fun nowInSeconds(): Long = nowInMilliseconds() / 1000L

    @JvmStatic
    fun nowSeconds(): Long = nowInSeconds()

    @JvmStatic
    fun now(): Long = nowInSeconds()

    /** Seconds since the epoch with the milliseconds as a fraction. */
    @JvmStatic
    fun nowInSecondsPrecise(): Double = nowInMilliseconds() / 1000.0
}
