package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass
import sdk.conversation.core.model.Author

/** The body of a sent message: who sends it and what. */
@JsonClass(generateAdapter = true)
data class AuthorMessage(val author: Author, val message: Message)
