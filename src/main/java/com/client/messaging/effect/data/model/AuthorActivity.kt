/*
 * Pairs an author with an activity; Moshi generates its JSON adapter.
 */
package com.client.messaging.effect.data.model

import sdk.conversation.core.model.Author
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorActivity(val author: Author, val activity: FieldType)
