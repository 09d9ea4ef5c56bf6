/*
 * Converts MessageContent.FormResponseContent to and from a JSON object that holds a quoted
 * message id and a list of FormField entries. fromJson matches names by index against the options
 * table, reads each value through its delegate and skips unknown names. It builds the result after
 * the object closes. The list is decoded by the adapter Moshi resolves for List<FormField>, so the
 * format of each element is set by that element type's adapter.
 */
package sdk.conversation.core.model

import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuotedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent.FormResponseContent>() {

    /**
     * Index 0 maps to quotedMessageId and index 1 to fields in fromJson. Reordering this table
     * without changing the branches would swap them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28334"), StringLookup.lookupSecureString("28335"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("28334"))

    private val listOfFieldAdapter: JsonAdapter<List<FormField>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormField::class.java), emptySet(), StringLookup.lookupSecureString("28335"))

    override fun fromJson(reader: JsonReader): MessageContent.FormResponseContent {
        reader.beginObject()

        var quotedMessageId: String? = null
        var fields: List<FormField>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> quotedMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28341"), StringLookup.lookupSecureString("28341"), reader)
                // An explicit JSON null list throws here, while an empty array is accepted and
                // yields an empty list.
                1 -> fields = listOfFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28340"), StringLookup.lookupSecureString("28340"), reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Both values are required, so an object that lacks either one fails through
        // Util.missingProperty even if the other was read.
        return MessageContent.FormResponseContent(
            quotedMessageId = quotedMessageId ?: throw Util.missingProperty(StringLookup.lookupSecureString("28341"), StringLookup.lookupSecureString("28341"), reader),
            fields = fields ?: throw Util.missingProperty(StringLookup.lookupSecureString("28340"), StringLookup.lookupSecureString("28340"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageContent.FormResponseContent?) {
        if (value_ == null) throw NullPointerException(StringLookup.lookupSecureString("28349"))
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("28347")); stringAdapter.toJson(writer, value_.quotedMessageId)
        writer.name(StringLookup.lookupSecureString("28348")); listOfFieldAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(49).append(StringLookup.lookupSecureString("28350")).toString()
}
