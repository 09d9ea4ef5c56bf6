package sdk.conversation.core.model

/** Who wrote a message: the app's user or the business. */
enum class ParticipantRole(val value: String) {
    USER("appUser"), BUSINESS("business");

    companion object {
        fun findByValue(value: String?): ParticipantRole = values().firstOrNull { it.value == value } ?: BUSINESS
    }
}
