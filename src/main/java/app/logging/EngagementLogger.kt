package app.logging

import android.util.Log

/**
 * The engagement SDK's logger. It is used under several names (app.logging.Logger2, app.broadcast.Logger2,
 * app.broadcast.Logger, cards.sync.broadcast.Logger2, cards.sync.logging.Logger2, cards.sync.support.Logger):
 * each of those is an object that inherits this class, and app.broadcast.LogLevel is this class's [LogLevel].
 *
 * A line is written through android.util.Log only when Android's level for its tag lets it through
 * ([Log.isLoggable]: INFO and above unless the tag's level is set otherwise); the message supplier is not
 * called for a line that is not written.
 */
open class EngagementLogger {

    enum class LogLevel(val priority: Int) {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR);

        companion object {
            @JvmField val DEBUG = D
            @JvmField val INFO = I
            @JvmField val WARNING = W
            @JvmField val ERROR = E
        }
    }

    /** The level names the callers write as `<Logger>.LogLevel.X`, `.Level.X` and `.Priority.X`. */
    open class Levels {
        @JvmField val V = LogLevel.V
        @JvmField val D = LogLevel.D
        @JvmField val I = LogLevel.I
        @JvmField val W = LogLevel.W
        @JvmField val E = LogLevel.E
        @JvmField val DEBUG = LogLevel.D
        @JvmField val INFO = LogLevel.I
        @JvmField val WARNING = LogLevel.W
        @JvmField val ERROR = LogLevel.E
    }

    /** Android's tag length limit for [Log.isLoggable]. */
    private val maxTagLength = 23

    fun createTag(name: String): String = name.take(maxTagLength)

    fun createLogTag(name: String): String = createTag(name)

    fun makeTag(name: String): String = createTag(name)

    /** The tag of a class is its simple name (the last part of its name for anonymous classes). */
    fun logTag(cls: Class<*>): String = createTag(cls.simpleName.ifEmpty { cls.name.substringAfterLast('.') })

    fun tagFor(cls: Class<*>): String = logTag(cls)

    fun getLogTag(cls: Class<*>): String = logTag(cls)

    /** A String source is the tag itself, a Class gives its own tag, any other object the tag of its class. */
    private fun tagOf(source: Any?): String = when (source) {
        is String -> createTag(source)
        is Class<*> -> logTag(source)
        null -> createTag("null")
        else -> logTag(source.javaClass)
    }

    private fun write(tag: String, level: LogLevel, throwable: Throwable?, message: () -> String) {
        if (!Log.isLoggable(tag, level.priority)) return
        val text = message()
        when (level) {
            LogLevel.V -> Log.v(tag, text, throwable)
            LogLevel.D -> Log.d(tag, text, throwable)
            LogLevel.I -> Log.i(tag, text, throwable)
            LogLevel.W -> Log.w(tag, text, throwable)
            LogLevel.E -> Log.e(tag, text, throwable)
        }
    }

    /**
     * [flag]: the fourth positional argument the callers pass (always false in the code); no caller shows
     * what it switches, so it changes nothing here.
     */
    fun log(
        source: Any?,
        logLevel: LogLevel = LogLevel.D,
        t: Throwable? = null,
        flag: Boolean = false,
        message: () -> String,
    ) = write(tagOf(source), logLevel, t, message)

    /** The form called with a ready tag: `log(tag = TAG, loggingLevel = ..., throwable = e) { ... }`. */
    fun log(
        tag: String,
        loggingLevel: LogLevel = LogLevel.D,
        throwable: Throwable? = null,
        message: () -> String,
    ) = write(createTag(tag), loggingLevel, throwable, message)

    /** The form called as `log(source, level, supplier = ...)`. */
    fun log(source: Any?, level: LogLevel, supplier: () -> String) = write(tagOf(source), level, null, supplier)

    /** `source.log(level) { ... }`, called inside `with(Logger2)` or through an import of `log`. */
    @JvmName("logFrom")
    fun Any.log(
        level: LogLevel = LogLevel.D,
        t: Throwable? = null,
        flag: Boolean = false,
        message: () -> String,
    ) = write(tagOf(this), level, t, message)

    @JvmName("logFromSource")
    fun Any.logFrom(level: LogLevel = LogLevel.D, t: Throwable? = null, message: () -> String) =
        write(tagOf(this), level, t, message)

    fun logTagged(tag: String, level: LogLevel = LogLevel.D, t: Throwable? = null, message: () -> String) =
        write(createTag(tag), level, t, message)

    fun v(source: Any?, level: LogLevel = LogLevel.V, t: Throwable? = null, messageSupplier: () -> String) =
        write(tagOf(source), level, t, messageSupplier)

    fun i(tag: String, message: String) = write(createTag(tag), LogLevel.I, null) { message }

    fun e(tag: String, message: String, throwable: Throwable? = null) = write(createTag(tag), LogLevel.E, throwable) { message }
}
