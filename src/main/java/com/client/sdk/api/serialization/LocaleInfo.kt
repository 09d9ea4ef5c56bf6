/*
 * Serializable language and country pair, used as LocaleSerializer's encoded structure.
 */
package com.client.sdk.api.serialization

import kotlinx.serialization.Serializable

@Serializable
internal data class LocaleInfo(val language: String, val country: String)
