package cards.sync.requests.params

/** The kinds of request an event can stand for. */
enum class RequestType {
    TEMPLATE_REQUEST,
}
