package sdk.conversation.core.model

/** The kind of a message's content, with the value the server names it by. */
enum class ContentType(val value: String) {
    TEXT("text"), IMAGE("image"), FILE("file"), FILE_UPLOAD("file_upload"), FORM("form"),
    FORM_RESPONSE("formResponse"), CAROUSEL("carousel"), LIST("list"), LOCATION("location"), UNSUPPORTED("unsupported");

    companion object {
        fun findByValue(value: String?): ContentType? = values().firstOrNull { it.value == value }
    }
}
