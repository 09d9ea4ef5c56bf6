package com.example.android.sdk.core.document.analysis.impl.service

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps a value that should be handled once, even when read from several threads.
 */
internal data class ConsumableEvent<out T>(private val value: T) {
    private val isConsumed = AtomicBoolean(false)

    // Hands out the value only on the first call; later calls get null.
    fun consumeValue(): T? {
        return if (isConsumed.compareAndSet(false, true)) value else null
    }

    /**
     * Reads the value without marking it consumed.
     */
    fun peekContent(): T = value
}
