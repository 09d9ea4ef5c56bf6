/*
 * Carries one optional hasMore flag, which stays null when the key is absent.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageState(
    val hasMore: Boolean?
)
