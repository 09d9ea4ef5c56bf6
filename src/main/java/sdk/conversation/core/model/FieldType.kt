package sdk.conversation.core.model

/** The kind of a form field, with the value the server names it by. */
enum class FieldType(val value: String) {
    TEXT("text"), EMAIL("email"), SELECT("select");

    companion object {
        fun findByValue(value: String?): FieldType? = values().firstOrNull { it.value == value }
    }
}
