package app.config

/**
 * Base class for requests that are sent to their own [requestTarget].
 */
abstract class TargetedRequest protected constructor(override val requestTarget: RequestTarget) : OutgoingRequest
