package app.config

import java.util.concurrent.TimeUnit

/**
 * The request that sends what the SDK has gathered (events, user attributes, device data) to the
 * endpoint's `data` path and brings the server config back. A server error is retried, with one
 * [RetryPolicy] for the request so that each wait backs off from the last, up to [MAX_RETRIES] times.
 */
class SyncRequest(urlBase: String) : BaseRequest(RequestTarget(urlBase + "data")) {
    private val retryPolicy = RetryPolicy(TimeUnit.MINUTES.toMillis(5).toInt())
    private var retries = 0

    override fun shouldRetry(error: ResponseError): Boolean = error is ServerError && retries++ < MAX_RETRIES

    override fun getRetryPolicy(): RetryableRequest = retryPolicy

    companion object {
        const val MAX_RETRIES = 3
    }
}
