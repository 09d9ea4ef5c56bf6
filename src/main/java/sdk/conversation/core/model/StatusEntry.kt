/*
 * Holds an id, a status and a name, compared by value.
 */
package sdk.conversation.core.model

data class StatusEntry(
    val id: String,
    val status: String,
    val name: String
)
