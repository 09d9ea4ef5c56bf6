package app.config

import app.crypto.StringLookup.lookupSecureString
import app.broadcast.Logger2.log
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class RetryPolicy(
    private val maxSleepDurationMs: Int,
    private val defaultNormalSleepDurationMs: Int = TimeUnit.SECONDS.toMillis(1).toInt()
) : RetryableRequest {
    private var currentSleepMs = 0
    private val random = Random()

    override fun sleepDuration(): Int {
        return nextSleepDuration(defaultNormalSleepDurationMs)
    }

    /**
     * Returns the next sleep duration: a random value between the larger of the requested
     * duration (at least 250ms) and the current sleep duration, and three times the current
     * sleep duration, capped at the maximum sleep duration.
     */
    fun nextSleepDuration(normalSleepDurationMs: Int): Int {
        var duration = normalSleepDurationMs
        if (duration < 250) {
            log(this) { lookupSecureString("325") + duration + lookupSecureString("326") }
            duration = 250
        }

        // A zero sleep means not backing off, so the first step starts from 250ms.
        if (currentSleepMs == 0) {
            currentSleepMs = 250
        }
        log(this) { lookupSecureString("329") + currentSleepMs }

        // Example: current 250ms, requested 1000ms gives a draw between 750ms and 1000ms,
        // reordered by randomBetween.
        val nextSleep = randomBetween(random, max(duration, currentSleepMs), currentSleepMs * 3)
        // The cap is applied after the draw, so a maximum below 250ms still bounds the result.
        currentSleepMs = min(maxSleepDurationMs, nextSleep)
        log(this) {
            lookupSecureString("331") + currentSleepMs +
                lookupSecureString("332") + duration + lookupSecureString("333") + maxSleepDurationMs +
                lookupSecureString("334")
        }
        return currentSleepMs
    }

    /**
     * True after any call to nextSleepDuration until reset clears it.
     */
    fun isBackingOff() = currentSleepMs != 0

    fun reset() {
        currentSleepMs = 0
    }

    companion object {
        /**
         * Generates a random integer between the two specified values, inclusive. The values may
         * be given in either order.
         */
        @JvmStatic
        fun randomBetween(random: Random, valueA: Int, valueB: Int): Int {
            // Example: 750 and 1000 gives nextInt(251) + 750, so 750 to 1000 inclusive.
            return random.nextInt(abs(valueA - valueB) + 1) + min(valueA, valueB)
        }
    }
}
