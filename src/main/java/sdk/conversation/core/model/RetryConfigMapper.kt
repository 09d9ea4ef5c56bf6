/*
 * Copies a settings RetryPolicy into the domain RetryPolicy, lifting the nested intervals to top
 * level and keeping backoffMultiplier and maxRetries unchanged.
 */
package sdk.conversation.core.model

import sdk.client.core.settings.model.RetryPolicy
import sdk.conversation.core.model.RetryPolicy as DomainRetryPolicy

fun RetryPolicy.toRetryConfig(): DomainRetryPolicy = DomainRetryPolicy(
    regular = intervals.regular,
    aggressive = intervals.aggressive,
    backoffMultiplier = backoffMultiplier,
    maxRetries = maxRetries,
)
