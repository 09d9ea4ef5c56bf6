package sdk.conversation.core.model

import com.squareup.moshi.JsonClass

/** The app's user as the SDK holds it: its profile, conversations, realtime and typing settings and credentials. */
@JsonClass(generateAdapter = true)
data class User(
    val id: String,
    val externalId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
    val conversations: List<Conversation>,
    val realtimeSettings: RealtimeSettings,
    val typingSettings: ToggleConfig,
    val sessionToken: String? = null,
    val jwt: String? = null,
) {
    /** A user with a JWT logs in by it, one with a session token by that, another not at all. */
    val authenticationType: Participant
        get() = jwt?.let { Participant.NameParticipant(it) }
            ?: sessionToken?.let { Participant.IdParticipant(it) }
            ?: Participant.UnknownParticipant
}
