/*
 * Converts Conversation objects to and from JSON with Moshi, handing each field to a typed adapter
 * that is built once from the given Moshi instance and reused by every call. fromJson walks the
 * object's keys and maps each one to a position in the options table. It stores each decoded value
 * in a local variable, then builds the Conversation and fails if a non-nullable field was absent
 * or null. toJson writes all thirteen fields in a fixed order.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.util.Date

import app.crypto.StringLookup

/**
 * All delegate adapters are requested in the constructor, so the given Moshi must be able to
 * produce every one of them, or construction throws.
 */
class ConversationJsonAdapter(moshi: Moshi) : JsonAdapter<Conversation>() {

    /**
     * Position in this table is the index selectName returns in fromJson: entry 0 fills id, entry
     * 1 fills displayName, and so on up to entry 12 for hasPrevious, so adding or reordering an
     * entry means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("26819"), StringLookup.lookupSecureString("26820"), StringLookup.lookupSecureString("26821"), StringLookup.lookupSecureString("26822"), StringLookup.lookupSecureString("26823"), StringLookup.lookupSecureString("26824"), StringLookup.lookupSecureString("26825"), StringLookup.lookupSecureString("26826"), StringLookup.lookupSecureString("26827"), StringLookup.lookupSecureString("26828"), StringLookup.lookupSecureString("26829"), StringLookup.lookupSecureString("26830"), StringLookup.lookupSecureString("26831"))

    /**
     * The third argument is only the name Moshi reports if it cannot build the adapter; it does
     * not choose which JSON key is read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("26833"))

    /**
     * Same String type as stringAdapter, but its null results are stored as they are for
     * displayName, description and iconUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("26835"))

    private val conversationTypeAdapter: JsonAdapter<ConversationType> = moshi.adapter(ConversationType::class.java, emptySet(), StringLookup.lookupSecureString("26837"))

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), StringLookup.lookupSecureString("26839"))

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), StringLookup.lookupSecureString("26841"))

    /**
     * Moshi has no built-in Date adapter, so the given Moshi must have one registered for
     * businessLastRead.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), StringLookup.lookupSecureString("26843"))

    /**
     * Uses the boxed Double type so that lastUpdatedAt can hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), StringLookup.lookupSecureString("26845"))

    private val nullableParticipantAdapter: JsonAdapter<ReadReceipt?> = moshi.adapter(ReadReceipt::class.java, emptySet(), StringLookup.lookupSecureString("26847"))

    private val listOfParticipantAdapter: JsonAdapter<List<ReadReceipt>> = moshi.adapter(Types.newParameterizedType(List::class.java, ReadReceipt::class.java), emptySet(), StringLookup.lookupSecureString("26849"))

    private val listOfMessageAdapter: JsonAdapter<List<Message>> = moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(), StringLookup.lookupSecureString("26851"))

    /**
     * Every field starts as null, so after the loop a null means the key never appeared or, for
     * nullable fields, held JSON null; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Conversation {
        var id: String? = null
        var displayName: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var type: ConversationType? = null
        var isDefault: Boolean? = null
        var business: List<String>? = null
        var businessLastRead: Date? = null
        var lastUpdatedAt: Double? = null
        var myself: ReadReceipt? = null
        var participants: List<ReadReceipt>? = null
        var messages: List<Message>? = null
        var hasPrevious: Boolean? = null
        // Property names reported by the missing/unexpected-null errors
        val hasPreviousName = StringLookup.lookupSecureString("26854")
        val messagesName = StringLookup.lookupSecureString("26855")
        val participantsName = StringLookup.lookupSecureString("26856")
        val businessName = StringLookup.lookupSecureString("26857")
        val isDefaultName = StringLookup.lookupSecureString("26858")
        val typeName = StringLookup.lookupSecureString("26859")
        val idName = StringLookup.lookupSecureString("26860")

        reader.beginObject()
        // selectName returns the options index of the next key, or -1 without consuming an unknown
        // name, so the -1 branch must skip both the name and its value to keep the reader at the
        // next entry.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field that holds an explicit JSON null throws here and names the
                // field; a key that is simply absent is only caught after the loop.
                0 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(idName, idName, reader)
                1 ->
                    displayName = nullableStringAdapter.fromJson(reader)
                2 ->
                    description = nullableStringAdapter.fromJson(reader)
                3 ->
                    iconUrl = nullableStringAdapter.fromJson(reader)
                4 ->
                    type = conversationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(typeName, typeName, reader)
                5 ->
                    isDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(isDefaultName, isDefaultName, reader)
                6 ->
                    business = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(businessName, businessName, reader)
                7 ->
                    businessLastRead = nullableDateAdapter.fromJson(reader)
                8 ->
                    lastUpdatedAt = nullableDoubleAdapter.fromJson(reader)
                9 ->
                    myself = nullableParticipantAdapter.fromJson(reader)
                10 ->
                    participants = listOfParticipantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(participantsName, participantsName, reader)
                11 ->
                    messages = listOfMessageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(messagesName, messagesName, reader)
                12 ->
                    hasPrevious = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(hasPreviousName, hasPreviousName, reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated top to bottom, so when several required fields are missing the
        // error names the first one in this order; for example, an object lacking both type and
        // messages reports type.
        return Conversation(
            id = id ?: throw Util.missingProperty(idName, idName, reader),
            displayName = displayName,
            description = description,
            iconUrl = iconUrl,
            type = type ?: throw Util.missingProperty(typeName, typeName, reader),
            isDefault = isDefault ?: throw Util.missingProperty(isDefaultName, isDefaultName, reader),
            business = business ?: throw Util.missingProperty(businessName, businessName, reader),
            businessLastRead = businessLastRead,
            lastUpdatedAt = lastUpdatedAt,
            myself = myself,
            participants = participants ?: throw Util.missingProperty(participantsName, participantsName, reader),
            messages = messages ?: throw Util.missingProperty(messagesName, messagesName, reader),
            hasPrevious = hasPrevious ?: throw Util.missingProperty(hasPreviousName, hasPreviousName, reader)
        )
    }

    /**
     * Writes every field, nullable ones included, under names looked up separately from the
     * options table; fromJson can only read this output back if each written name matches the
     * options entry for the same field.
     */
    override fun toJson(writer: JsonWriter, value: Conversation?) {
        // Rejects a null Conversation instead of writing JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("26889"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("26876"))
        stringAdapter.toJson(writer, value.id)
        writer.name(StringLookup.lookupSecureString("26877"))
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name(StringLookup.lookupSecureString("26878"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(StringLookup.lookupSecureString("26879"))
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name(StringLookup.lookupSecureString("26880"))
        conversationTypeAdapter.toJson(writer, value.type)
        writer.name(StringLookup.lookupSecureString("26881"))
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name(StringLookup.lookupSecureString("26882"))
        listOfStringAdapter.toJson(writer, value.business)
        writer.name(StringLookup.lookupSecureString("26883"))
        nullableDateAdapter.toJson(writer, value.businessLastRead)
        writer.name(StringLookup.lookupSecureString("26884"))
        nullableDoubleAdapter.toJson(writer, value.lastUpdatedAt)
        writer.name(StringLookup.lookupSecureString("26885"))
        nullableParticipantAdapter.toJson(writer, value.myself)
        writer.name(StringLookup.lookupSecureString("26886"))
        listOfParticipantAdapter.toJson(writer, value.participants)
        writer.name(StringLookup.lookupSecureString("26887"))
        listOfMessageAdapter.toJson(writer, value.messages)
        writer.name(StringLookup.lookupSecureString("26888"))
        booleanAdapter.toJson(writer, value.hasPrevious)
        writer.endObject()
    }

    /**
     * The 34 is only the builder's starting capacity; the result is the looked-up string whatever
     * its length.
     */
    override fun toString(): String = buildString(34) {
        append(StringLookup.lookupSecureString("26890"))
    }
}
