package app.config

/** An error of the server's side (no answer, or an answer the server failed to give). */
interface ServerResponseError : ResponseError

/** The request got no response. */
data class ServerError(override val errorMessage: String?, val originalRequest: ConfigurationProvider) : ServerResponseError

/** The server refused the request's API key. */
data class ApiKeyError(override val errorMessage: String?, val originalRequest: ConfigurationProvider) : ResponseError

/** The server answered with an error message. */
data class GenericError(override val errorMessage: String?, val originalRequest: ConfigurationProvider) : ResponseError

/** Published for each error a request meets ([ApiRequestProcessor.handleError]). */
data class SdkErrorEvent(val error: ResponseError)

/** Published when sending a request threw. */
data class RequestFailedEvent(val request: ConfigurationProvider)

/** Published when a request could not be dispatched; [RequestQueue] stops dispatching after five. */
class DispatchFailureEvent

/** The geofences a response carries. */
data class CampaignsEvent(val geofences: List<cards.sync.models.Geofence>)

/** The feature flags a response carries. */
data class FeedRawEvent(val featureFlagsJson: org.json.JSONArray)
