/*
 * Holds retry settings whose defaults are regular 60 and aggressive 15 in TimeUnit.SECONDS, a
 * backoff multiplier of 2 and at most 5 retries. Equality compares all five properties.
 */
package sdk.conversation.core.model

import java.util.concurrent.TimeUnit
import app.crypto.e5af144c2

data class RetryPolicy(
    val regular: Int = 60,
    val aggressive: Int = 15,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int = 2,
    val maxRetries: Int = 5,
) {
    override fun equals(other: Any?) = this === other || (
            other is RetryPolicy
                    && regular == other.regular
                    && aggressive == other.aggressive
                    && timeUnit == other.timeUnit
                    && backoffMultiplier == other.backoffMultiplier
                    && maxRetries == other.maxRetries
            )

    /**
     * Works out to (((regular*31 + aggressive)*31 + timeUnit hash)*31 + backoffMultiplier)*31 +
     * maxRetries. With the defaults, the first step gives 60*31 + 15 = 1875. TimeUnit is an enum,
     * so its hash, and therefore the total, can differ between runs.
     */
    override fun hashCode() = 31
        .times(
            regular.hashCode()
                .times(31)
                .plus(aggressive.hashCode())
        )
        .plus(timeUnit.hashCode())
        .times(31)
        .plus(backoffMultiplier.hashCode())
        .times(31)
        .plus(maxRetries.hashCode())

    override fun toString() = e5af144c2.o674f5fb7("28918").run {
        StringBuilder(this).run {
            append(regular)
            append(e5af144c2.o674f5fb7("28919"))
            append(aggressive)
            append(e5af144c2.o674f5fb7("28920"))
            append(timeUnit)
            append(e5af144c2.o674f5fb7("28921"))
            append(backoffMultiplier)
            append(e5af144c2.o674f5fb7("28922"))
            append(maxRetries)
            append(e5af144c2.o674f5fb7("28923"))
            toString()
        }
    }
}
