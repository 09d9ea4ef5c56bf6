/*
 * Converts a ChatSession to and from a JSON object with Moshi. Reading walks the object once and
 * matches each property name against a fixed option table. Each match goes to one of six delegate
 * adapters, and the result is kept in a local until the object closes. The five required values
 * are then checked and the ChatSession is built. Writing emits the same six names, in table order,
 * through the same delegates, so the option table and the writer must use matching
 * StringDecoder.lookupSecureString keys.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.crypto.StringDecoder

class ChatSessionJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSession>() {
    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering this
     * table changes which branch, and which delegate, reads each property.
     */
    private val options =
        JsonReader.Options.of(
            StringDecoder.lookupSecureString("25990"),
            StringDecoder.lookupSecureString("25991"),
            StringDecoder.lookupSecureString("25992"),
            StringDecoder.lookupSecureString("25993"),
            StringDecoder.lookupSecureString("25994"),
            StringDecoder.lookupSecureString("25995")
        )

    /**
     * Delegates are built once per adapter instance from the given Moshi; the third argument only
     * labels the delegate in Moshi's error messages.
     */
    private val userSettingsDtoAdapter = moshi.adapter<RealtimeTypingPayload>(RealtimeTypingPayload::class.java, emptySet(), StringDecoder.lookupSecureString("25961"))
    private val listOfConversationDtoAdapter = moshi.adapter<List<ConversationDto>>(Types.newParameterizedType(List::class.java, ConversationDto::class.java), emptySet(), StringDecoder.lookupSecureString("25963"))
    private val conversationsPaginationDtoAdapter = moshi.adapter<PageState>(PageState::class.java, emptySet(), StringDecoder.lookupSecureString("25965"))
    private val appUserDtoAdapter = moshi.adapter<AppUser>(AppUser::class.java, emptySet(), StringDecoder.lookupSecureString("25967"))
    private val mapOfStringAppUserDtoAdapter = moshi.adapter<Map<String, AppUser>>(Types.newParameterizedType(Map::class.java, String::class.java, AppUser::class.java), emptySet(), StringDecoder.lookupSecureString("25969"))
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), StringDecoder.lookupSecureString("25971"))

    /**
     * Locals stay null until their property is read, which lets the checks after the loop tell an
     * absent property from one that was read.
     */
    override fun fromJson(reader: JsonReader): ChatSession? {
        var settings: RealtimeTypingPayload? = null
        var conversations: List<ConversationDto>? = null
        var conversationsPagination: PageState? = null
        var appUser: AppUser? = null
        var appUsers: Map<String, AppUser>? = null
        var sessionToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value wins, since each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    settings = userSettingsDtoAdapter.fromJson(reader)
                    // A property that is present but holds JSON null fails here with
                    // unexpectedNull, while one that never appears fails after endObject with
                    // missingProperty.
                    if (settings == null) throw Util.unexpectedNull(StringDecoder.lookupSecureString("25978"), StringDecoder.lookupSecureString("25978"), reader)
                }
                1 -> {
                    conversations = listOfConversationDtoAdapter.fromJson(reader)
                    if (conversations == null) throw Util.unexpectedNull(StringDecoder.lookupSecureString("25977"), StringDecoder.lookupSecureString("25977"), reader)
                }
                2 -> {
                    conversationsPagination = conversationsPaginationDtoAdapter.fromJson(reader)
                    if (conversationsPagination == null) throw Util.unexpectedNull(StringDecoder.lookupSecureString("25976"), StringDecoder.lookupSecureString("25976"), reader)
                }
                3 -> {
                    appUser = appUserDtoAdapter.fromJson(reader)
                    if (appUser == null) throw Util.unexpectedNull(StringDecoder.lookupSecureString("25975"), StringDecoder.lookupSecureString("25975"), reader)
                }
                4 -> {
                    appUsers = mapOfStringAppUserDtoAdapter.fromJson(reader)
                    if (appUsers == null) throw Util.unexpectedNull(StringDecoder.lookupSecureString("25974"), StringDecoder.lookupSecureString("25974"), reader)
                }
                // This is the only optional property: it has no null check here or after the loop,
                // so an explicit null and an absent name both leave the token null.
                5 -> sessionToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Неизвестное поле - пропускаем его
                    reader.skipName()
                    // Unmatched names are consumed together with their values, so unknown
                    // properties are ignored instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Проверяем обязательные поля
        if (settings == null) throw Util.missingProperty(StringDecoder.lookupSecureString("25978"), StringDecoder.lookupSecureString("25978"), reader)
        if (conversations == null) throw Util.missingProperty(StringDecoder.lookupSecureString("25977"), StringDecoder.lookupSecureString("25977"), reader)
        if (conversationsPagination == null) throw Util.missingProperty(StringDecoder.lookupSecureString("25976"), StringDecoder.lookupSecureString("25976"), reader)
        if (appUser == null) throw Util.missingProperty(StringDecoder.lookupSecureString("25975"), StringDecoder.lookupSecureString("25975"), reader)
        if (appUsers == null) throw Util.missingProperty(StringDecoder.lookupSecureString("25974"), StringDecoder.lookupSecureString("25974"), reader)

        return ChatSession(settings, conversations, conversationsPagination, appUser, appUsers, sessionToken)
    }

    override fun toJson(writer: JsonWriter, value: ChatSession?) {
        // A null session is refused rather than written as JSON null.
        if (value == null) throw NullPointerException(StringDecoder.lookupSecureString("25996"))
        writer.beginObject()

        // Each name uses the same lookup key as its slot in options, so output read back through
        // fromJson lands in the same branches.
        writer.name(StringDecoder.lookupSecureString("25990"))
        userSettingsDtoAdapter.toJson(writer, value.settings)

        writer.name(StringDecoder.lookupSecureString("25991"))
        listOfConversationDtoAdapter.toJson(writer, value.conversations)

        writer.name(StringDecoder.lookupSecureString("25992"))
        conversationsPaginationDtoAdapter.toJson(writer, value.conversationsPagination)

        writer.name(StringDecoder.lookupSecureString("25993"))
        appUserDtoAdapter.toJson(writer, value.appUser)

        writer.name(StringDecoder.lookupSecureString("25994"))
        mapOfStringAppUserDtoAdapter.toJson(writer, value.appUsers)

        writer.name(StringDecoder.lookupSecureString("25995"))
        nullableStringAdapter.toJson(writer, value.sessionToken)

        writer.endObject()
    }

    override fun toString(): String {
        // The 40 is only an initial buffer capacity; the result is just the looked-up string.
        return StringBuilder(40).append(StringDecoder.lookupSecureString("25997")).toString()
    }
}
