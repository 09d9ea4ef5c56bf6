package support.messaging.android.shared

import java.util.concurrent.atomic.AtomicInteger

/** Counts the business's messages the user has not seen. */
class UnreadCounter {
    private val count = AtomicInteger()

    val value get() = count.get()

    fun increment() = count.incrementAndGet()

    fun reset() = count.set(0)
}
