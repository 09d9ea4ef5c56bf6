package app.messaging.core.effect.data.model

import com.client.messaging.effect.data.model.ContactAddress
import com.client.messaging.effect.data.model.Coordinates
import com.client.messaging.effect.data.model.FormField
import com.client.messaging.effect.data.model.ImageAspectRatio
import com.client.messaging.effect.data.model.MessageButton
import com.client.messaging.effect.data.model.MessageSession
import com.client.messaging.effect.data.model.RichMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a message as the server sends it; id, authorId, role, received and type are required.
 */
class ChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "authorId", "role", "name", "avatarUrl", "received", "type", "text", "textFallback", "altText", "payload", "metadata", "mediaUrl", "mediaType", "mediaSize", "coordinates", "location", "actions", "items", "displaySettings", "blockChatInput", "fields", "quotedMessageId", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "received")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "metadata")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "mediaSize")
    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
    private val nullableContactAddressAdapter: JsonAdapter<ContactAddress?> = moshi.adapter(ContactAddress::class.java, emptySet(), "location")
    private val nullableListOfMessageButtonAdapter: JsonAdapter<List<MessageButton>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MessageButton::class.java), emptySet(), "actions")
    private val nullableListOfRichMessageAdapter: JsonAdapter<List<RichMessage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RichMessage::class.java), emptySet(), "items")
    private val nullableImageAspectRatioAdapter: JsonAdapter<ImageAspectRatio?> = moshi.adapter(ImageAspectRatio::class.java, emptySet(), "displaySettings")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "blockChatInput")
    private val nullableListOfFormFieldAdapter: JsonAdapter<List<FormField>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FormField::class.java), emptySet(), "fields")
    private val nullableMessageSessionAdapter: JsonAdapter<MessageSession?> = moshi.adapter(MessageSession::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): ChatMessage {
        var id: String? = null
        var authorId: String? = null
        var role: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        var received: Double? = null
        var type: String? = null
        var text: String? = null
        var textFallback: String? = null
        var altText: String? = null
        var payload: String? = null
        var metadata: Map<String, Any>? = null
        var mediaUrl: String? = null
        var mediaType: String? = null
        var mediaSize: Long? = null
        var coordinates: Coordinates? = null
        var location: ContactAddress? = null
        var actions: List<MessageButton>? = null
        var items: List<RichMessage>? = null
        var displaySettings: ImageAspectRatio? = null
        var blockChatInput: Boolean? = null
        var fields: List<FormField>? = null
        var quotedMessageId: String? = null
        var source: MessageSession? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> authorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorId", "authorId", reader)
                2 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                5 -> received = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("received", "received", reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> text = nullableStringAdapter.fromJson(reader)
                8 -> textFallback = nullableStringAdapter.fromJson(reader)
                9 -> altText = nullableStringAdapter.fromJson(reader)
                10 -> payload = nullableStringAdapter.fromJson(reader)
                11 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                12 -> mediaUrl = nullableStringAdapter.fromJson(reader)
                13 -> mediaType = nullableStringAdapter.fromJson(reader)
                14 -> mediaSize = nullableLongAdapter.fromJson(reader)
                15 -> coordinates = nullableCoordinatesAdapter.fromJson(reader)
                16 -> location = nullableContactAddressAdapter.fromJson(reader)
                17 -> actions = nullableListOfMessageButtonAdapter.fromJson(reader)
                18 -> items = nullableListOfRichMessageAdapter.fromJson(reader)
                19 -> displaySettings = nullableImageAspectRatioAdapter.fromJson(reader)
                20 -> blockChatInput = nullableBooleanAdapter.fromJson(reader)
                21 -> fields = nullableListOfFormFieldAdapter.fromJson(reader)
                22 -> quotedMessageId = nullableStringAdapter.fromJson(reader)
                23 -> source = nullableMessageSessionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatMessage(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            authorId = authorId ?: throw Util.missingProperty("authorId", "authorId", reader),
            role = role ?: throw Util.missingProperty("role", "role", reader),
            name = name,
            avatarUrl = avatarUrl,
            received = received ?: throw Util.missingProperty("received", "received", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text,
            textFallback = textFallback,
            altText = altText,
            payload = payload,
            metadata = metadata,
            mediaUrl = mediaUrl,
            mediaType = mediaType,
            mediaSize = mediaSize,
            coordinates = coordinates,
            location = location,
            actions = actions,
            items = items,
            displaySettings = displaySettings,
            blockChatInput = blockChatInput,
            fields = fields,
            quotedMessageId = quotedMessageId,
            source = source,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatMessage?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("authorId")
        stringAdapter.toJson(writer, value.authorId)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("received")
        doubleAdapter.toJson(writer, value.received)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("textFallback")
        nullableStringAdapter.toJson(writer, value.textFallback)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value.altText)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value.payload)
        writer.name("metadata")
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
        writer.name("mediaUrl")
        nullableStringAdapter.toJson(writer, value.mediaUrl)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, value.mediaType)
        writer.name("mediaSize")
        nullableLongAdapter.toJson(writer, value.mediaSize)
        writer.name("coordinates")
        nullableCoordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("location")
        nullableContactAddressAdapter.toJson(writer, value.location)
        writer.name("actions")
        nullableListOfMessageButtonAdapter.toJson(writer, value.actions)
        writer.name("items")
        nullableListOfRichMessageAdapter.toJson(writer, value.items)
        writer.name("displaySettings")
        nullableImageAspectRatioAdapter.toJson(writer, value.displaySettings)
        writer.name("blockChatInput")
        nullableBooleanAdapter.toJson(writer, value.blockChatInput)
        writer.name("fields")
        nullableListOfFormFieldAdapter.toJson(writer, value.fields)
        writer.name("quotedMessageId")
        nullableStringAdapter.toJson(writer, value.quotedMessageId)
        writer.name("source")
        nullableMessageSessionAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessage)"
}
