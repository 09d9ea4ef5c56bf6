package app.config

/** Published when a request failed (no response, or the server refused its authentication). */
class RequestWrapper2(val request: ConfigurationProvider) {
    override fun equals(other: Any?): Boolean = other is RequestWrapper2 && other.request == request

    override fun hashCode(): Int = request.hashCode()

    override fun toString(): String = "RequestWrapper2($request)"
}
