/*
 * Keeps log entries in memory in a synchronized list that callers add to, read as a copy and
 * remove from.
 */
package com.quanenix.android.sdk.core.internal.common.logger

import java.util.Collections

class LogBuffer : LogStore {

    private val logs: MutableCollection<LogEntry> = Collections.synchronizedCollection(mutableListOf<LogEntry>())

    override fun add(log: LogEntry) {
        logs.add(log)
    }

    override fun addAll(logs: List<LogEntry>) {
        this.logs.addAll(logs)
    }

    override fun getLogs(): List<LogEntry> {
        // Returns a new list, so later adds and removals do not change what the caller holds.
        return logs.toList()
    }

    override fun removeAll(logs: List<LogEntry>) {
        // Every stored entry equal to one passed in is removed, duplicates included.
        this.logs.removeAll(logs.toSet())
    }
}
