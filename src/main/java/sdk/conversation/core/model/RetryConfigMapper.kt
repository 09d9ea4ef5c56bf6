package sdk.conversation.core.model

import sdk.conversation.core.internal.rest.model.RetryPolicy

/**
 * Flattens the nested intervals into the domain policy's two interval fields.
 */
fun RetryPolicy.toRetryConfig(): DomainRetryPolicy = DomainRetryPolicy(
    regularIntervals = intervals.regular,
    aggressiveIntervals = intervals.aggressive,
    backoffMultiplier = backoffMultiplier,
    maxRetries = maxRetries,
)
