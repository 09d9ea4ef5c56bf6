/*
 * Models a serializable error payload whose wrapper holds one detail object and copies its message
 * once, at construction.
 */
package app.feature.data.remote.model

import app.crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ErrorDetail = ErrorDetail(),
) {
    // Serialized, but not part of equals/hashCode/copy.
    val message: String = error.message

    /**
     * Takes message before type, unlike ErrorDetail's order, so arguments are passed by name.
     */
    constructor(message: String, type: String, id: String) :
        this(ErrorDetail(type = type, message = message, id = id))

    /**
     * Any string left unset falls back to the same StringLookup default.
     */
    @Serializable
    data class ErrorDetail @JvmOverloads constructor(
        var type: String = StringLookup.lookup("18386"),
        var message: String = StringLookup.lookup("18386"),
        var id: String = StringLookup.lookup("18386"),
        val fields: Map<String, List<String>>? = null
    )
}
