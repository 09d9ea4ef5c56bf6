package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/** The server's answer to a user's creation or login: the user, its settings and conversations. */
@JsonClass(generateAdapter = true)
data class ChatSession(
    val settings: RealtimeTypingPayload,
    val conversations: List<ConversationDto>,
    val conversationsPagination: PageState,
    val appUser: AppUser,
    val appUsers: Map<String, AppUser>,
    val sessionToken: String?,
)
