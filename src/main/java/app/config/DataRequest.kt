package app.config

import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The request that sends what the SDK has gathered (events, user attributes, device data) to the
 * endpoint's `data` path and brings the server config back; with a [respondConfig] it also asks the server
 * to answer with what that names (the triggers). A server error is retried, with one [RetryPolicy] for the
 * request so that each wait backs off from the last, up to [MAX_RETRIES] times.
 */
class DataRequest(urlBase: String, private val respondConfig: RespondConfig? = null) : BaseRequest(RequestTarget(urlBase + "data")) {
    private val retryPolicy = RetryPolicy(TimeUnit.MINUTES.toMillis(5).toInt())
    private var retries = 0

    override val customHeaders: RespondConfig?
        get() = respondConfig

    override fun shouldRetry(error: ResponseError): Boolean = error is ServerError && retries++ < MAX_RETRIES

    override fun getRetryPolicy(): RetryableRequest = retryPolicy

    override fun toJson(): JSONObject? = super.toJson()?.apply {
        respondConfig?.takeUnless { it.isEmpty }?.let { put(RESPOND_WITH, it.json) }
    }

    companion object {
        const val MAX_RETRIES = 3

        /** The key of the request's respond-with settings. */
        const val RESPOND_WITH = "respond_with"
    }
}
