/*
 * Models form fields as a closed set of three variants, each with its own Moshi-generated adapter
 * that reads the id from the "_id" key.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.crypto.StringLookup

/**
 * Each variant fixes type in its superclass call with a StringLookup key, so type comes from the
 * subclass and not from its constructor arguments.
 */
sealed class FormField2(
    val type: String,
) {
    abstract val id: String
    abstract val name: String
    abstract val label: String

    @JsonClass(generateAdapter = true)
    data class TextFormField(
        @Json(name = "_id") override val id: String,
        override val name: String,
        override val label: String,
        val text: String,
    ) : FormField2(type = StringLookup.get("26115"))

    @JsonClass(generateAdapter = true)
    data class EmailFormField(
        @Json(name = "_id") override val id: String,
        override val name: String,
        override val label: String,
        val email: String,
    ) : FormField2(type = StringLookup.get("26090"))

    /**
     * Options are kept as LabeledName entries, in list order.
     */
    @JsonClass(generateAdapter = true)
    data class SelectFormField(
        @Json(name = "_id") override val id: String,
        override val name: String,
        override val label: String,
        val select: List<LabeledName>,
    ) : FormField2(type = StringLookup.get("26035"))
}
