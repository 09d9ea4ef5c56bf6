package core.domain.errors

/** What the kit is set up with: the channel's integration and the messaging server's address. */
data class ConversationKitSettings(val integrationId: String, val baseUrl: String)
