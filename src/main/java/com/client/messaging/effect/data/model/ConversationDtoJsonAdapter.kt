package com.client.messaging.effect.data.model

import app.messaging.core.effect.data.model.ChatMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a conversation as the server sends it.
 */
class ConversationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "displayName", "description", "iconUrl", "type", "isDefault", "appMakers", "appMakerLastRead", "lastUpdatedAt", "participants", "messages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "appMakers")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "appMakerLastRead")
    private val listOfConversationUnreadAdapter: JsonAdapter<List<ConversationUnread>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConversationUnread::class.java), emptySet(), "participants")
    private val nullableListOfChatMessageAdapter: JsonAdapter<List<ChatMessage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ChatMessage::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): ConversationDto {
        var id: String? = null
        var displayName: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var type: String? = null
        var isDefault: Boolean? = null
        var appMakers: List<String>? = null
        var appMakerLastRead: Double? = null
        var lastUpdatedAt: Double? = null
        var participants: List<ConversationUnread>? = null
        var messages: List<ChatMessage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> iconUrl = nullableStringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                5 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                6 -> appMakers = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appMakers", "appMakers", reader)
                7 -> appMakerLastRead = nullableDoubleAdapter.fromJson(reader)
                8 -> lastUpdatedAt = nullableDoubleAdapter.fromJson(reader)
                9 -> participants = listOfConversationUnreadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participants", "participants", reader)
                10 -> messages = nullableListOfChatMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationDto(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            displayName = displayName,
            description = description,
            iconUrl = iconUrl,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
            appMakers = appMakers ?: throw Util.missingProperty("appMakers", "appMakers", reader),
            appMakerLastRead = appMakerLastRead,
            lastUpdatedAt = lastUpdatedAt,
            participants = participants ?: throw Util.missingProperty("participants", "participants", reader),
            messages = messages,
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationDto?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("appMakers")
        listOfStringAdapter.toJson(writer, value.appMakers)
        writer.name("appMakerLastRead")
        nullableDoubleAdapter.toJson(writer, value.appMakerLastRead)
        writer.name("lastUpdatedAt")
        nullableDoubleAdapter.toJson(writer, value.lastUpdatedAt)
        writer.name("participants")
        listOfConversationUnreadAdapter.toJson(writer, value.participants)
        writer.name("messages")
        nullableListOfChatMessageAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationDto)"
}
