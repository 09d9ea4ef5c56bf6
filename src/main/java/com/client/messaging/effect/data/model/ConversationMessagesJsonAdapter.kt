package com.client.messaging.effect.data.model

import app.messaging.core.effect.data.model.ChatMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a conversation with its messages and users.
 */
class ConversationMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationMessages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversation", "messages", "hasPrevious", "appUser", "appUsers")

    private val conversationDtoAdapter: JsonAdapter<ConversationDto> = moshi.adapter(ConversationDto::class.java, emptySet(), "conversation")
    private val nullableListOfChatMessageAdapter: JsonAdapter<List<ChatMessage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ChatMessage::class.java), emptySet(), "messages")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasPrevious")
    private val appUserAdapter: JsonAdapter<AppUser> = moshi.adapter(AppUser::class.java, emptySet(), "appUser")
    private val mapOfStringAppUserAdapter: JsonAdapter<Map<String, AppUser>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, AppUser::class.java), emptySet(), "appUsers")

    override fun fromJson(reader: JsonReader): ConversationMessages {
        var conversation: ConversationDto? = null
        var messages: List<ChatMessage>? = null
        var hasPrevious: Boolean? = null
        var appUser: AppUser? = null
        var appUsers: Map<String, AppUser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> conversation = conversationDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversation", "conversation", reader)
                1 -> messages = nullableListOfChatMessageAdapter.fromJson(reader)
                2 -> hasPrevious = nullableBooleanAdapter.fromJson(reader)
                3 -> appUser = appUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUser", "appUser", reader)
                4 -> appUsers = mapOfStringAppUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUsers", "appUsers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationMessages(
            conversation = conversation ?: throw Util.missingProperty("conversation", "conversation", reader),
            messages = messages,
            hasPrevious = hasPrevious,
            appUser = appUser ?: throw Util.missingProperty("appUser", "appUser", reader),
            appUsers = appUsers ?: throw Util.missingProperty("appUsers", "appUsers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationMessages?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("conversation")
        conversationDtoAdapter.toJson(writer, value.conversation)
        writer.name("messages")
        nullableListOfChatMessageAdapter.toJson(writer, value.messages)
        writer.name("hasPrevious")
        nullableBooleanAdapter.toJson(writer, value.hasPrevious)
        writer.name("appUser")
        appUserAdapter.toJson(writer, value.appUser)
        writer.name("appUsers")
        mapOfStringAppUserAdapter.toJson(writer, value.appUsers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationMessages)"
}
