/*
 * One log record; as a data class, entries with equal fields are equal.
 */
package com.quanenix.android.sdk.core.internal.common.logger

data class LogEntry(val level: String, val labels: List<String>, val time: String, val metadata: Map<String, String>)
