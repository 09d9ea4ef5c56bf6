package com.quanenix.android.sdk.core.internal.common.logger

import android.util.Log
import com.app.sdk.flow.base.util.TimeProvider
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The remote logger: a Timber tree that, while the remote config enables it, keeps each log of the configured levels
 * and sends the kept ones through the repository; what fails to go stays for the next send. Uprooting sends the rest.
 */
class LoggingConfigs internal constructor(
    private val repository: Repository,
    private val timeProvider: TimeProvider,
    remoteConfig: RemoteConfig
) : Timber.Tree() {

    private val isLoggingEnabled = IsLoggingEnabled(remoteConfig)
    private val loggingLevels = LoggingLevelsSupplier(remoteConfig)
    private val logs: LogStore = LogBuffer()
    private val sending = AtomicBoolean(false)

    override fun isLoggable(tag: String?, priority: Int): Boolean = isLoggingEnabled() && priority in loggingLevels()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val metadata = mapOf(MESSAGE to message) + (t?.let { mapOf(ERROR to Log.getStackTraceString(it)) } ?: emptyMap())
        logs.add(LogEntry(levelParser().name(priority), listOfNotNull(tag), timeProvider.getCurrentTimeIsoFormat(), metadata))
        send()
    }

    fun onUproot() = send()

    private fun send() {
        val batch = logs.getLogs()
        if (batch.isEmpty() || !sending.compareAndSet(false, true)) return
        repository.send(batch).subscribe({ logs.removeAll(batch); sending.set(false) }, { sending.set(false) })
    }

    /** Log levels by the names the remote config lists them under. */
    object LevelParser {
        private val names = mapOf(
            Log.VERBOSE to "verbose", Log.DEBUG to "debug", Log.INFO to "info",
            Log.WARN to "warning", Log.ERROR to "error", Log.ASSERT to "assert"
        )

        fun parse(level: String): Int = names.entries.firstOrNull { it.value == level }?.key ?: -1

        fun name(priority: Int): String = names[priority] ?: priority.toString()
    }

    companion object {
        private const val MESSAGE = "message"
        private const val ERROR = "error"

        @JvmStatic
        fun levelParser() = LevelParser
    }
}
