package com.quanenix.android.sdk.core.internal.common.logger

/** Holds log entries until they are sent. */
interface LogStore {
    fun add(log: LogEntry)

    fun addAll(logs: List<LogEntry>)

    fun getLogs(): List<LogEntry>

    fun removeAll(logs: List<LogEntry>)
}
