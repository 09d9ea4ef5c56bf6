/*
 * Converts AppConfig to and from a JSON object with three required members, each handled by a
 * delegate adapter that Moshi supplies. The member names come from StringLookup and sit in one
 * Options table, so selectName maps each name to an index. fromJson collects values in any order
 * into nullable locals and builds AppConfig only after the object ends. toJson writes the same
 * three names in a fixed order.
 */
package com.client.messaging.effect.data.model

import sdk.client.core.settings.model.AndroidInfo
import sdk.client.core.settings.model.RetryPolicy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringLookup

class AppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfig>() {

    /**
     * The order here fixes the indices selectName returns: 0 fills app, 1 baseUrl and 2
     * restRetryPolicy. Reordering it without changing the when branches would send values to the
     * wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("26468"),
            StringLookup.lookupSecureString("26469"), StringLookup.lookupSecureString("26470"))

    /**
     * Each delegate is requested without qualifier annotations, and the third argument gives Moshi
     * a field name for this lookup.
     */
    private val appDtoAdapter: JsonAdapter<StatusRecord> =
            moshi.adapter(StatusRecord::class.java, emptySet(), StringLookup.lookupSecureString("26450"))

    private val baseUrlDtoAdapter: JsonAdapter<AndroidInfo> =
            moshi.adapter(AndroidInfo::class.java, emptySet(), StringLookup.lookupSecureString("26451"))

    private val restRetryPolicyDtoAdapter: JsonAdapter<RetryPolicy> =
            moshi.adapter(RetryPolicy::class.java, emptySet(), StringLookup.lookupSecureString("26452"))

    override fun fromJson(reader: JsonReader): AppConfig {
        var app: StatusRecord? = null
        var baseUrl: AndroidInfo? = null
        var restRetryPolicy: RetryPolicy? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated member overwrites the earlier value, because later reads simply reassign
            // the local.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull instead of being treated as
                // an absent member.
                0 -> app = appDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("26460"),
                            StringLookup.lookupSecureString("26460"), reader)

                1 -> baseUrl = baseUrlDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("26459"),
                            StringLookup.lookupSecureString("26459"), reader)

                2 -> restRetryPolicy = restRetryPolicyDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("26458"),
                            StringLookup.lookupSecureString("26458"), reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A member still null after the whole object was read raises missingProperty. For example,
        // an object holding only the first two names fails on restRetryPolicy.
        return AppConfig(
            app = app ?: throw Util.missingProperty(StringLookup.lookupSecureString("26460"), StringLookup.lookupSecureString("26460"), reader),
            baseUrl = baseUrl ?: throw Util.missingProperty(StringLookup.lookupSecureString("26459"), StringLookup.lookupSecureString("26459"), reader),
            restRetryPolicy = restRetryPolicy ?: throw Util.missingProperty(StringLookup.lookupSecureString("26458"), StringLookup.lookupSecureString("26458"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfig?) {
        // A null AppConfig is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(StringLookup.lookupSecureString("26471"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("26468"))
        appDtoAdapter.toJson(writer, value_.app)
        writer.name(StringLookup.lookupSecureString("26469"))
        baseUrlDtoAdapter.toJson(writer, value_.baseUrl)
        writer.name(StringLookup.lookupSecureString("26470"))
        restRetryPolicyDtoAdapter.toJson(writer, value_.restRetryPolicy)
        writer.endObject()
    }

    /**
     * The initial capacity of 31 only presizes the builder for the single appended string.
     */
    override fun toString(): String = StringBuilder(31).apply {
            append(StringLookup.lookupSecureString("26472"))
        }.toString()
}
