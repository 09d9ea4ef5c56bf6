package sdk.chat.core.effect.realtime

import app.messaging.core.effect.data.model.ChatMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes an event of the realtime connection; type and conversation are required.
 */
class ActivityEventJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "conversation", "message", "activity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val conversationAdapter: JsonAdapter<Conversation> = moshi.adapter(Conversation::class.java, emptySet(), "conversation")
    private val nullableChatMessageAdapter: JsonAdapter<ChatMessage?> = moshi.adapter(ChatMessage::class.java, emptySet(), "message")
    private val nullableSubscriberEventBodyAdapter: JsonAdapter<SubscriberEventBody?> = moshi.adapter(SubscriberEventBody::class.java, emptySet(), "activity")

    override fun fromJson(reader: JsonReader): ActivityEvent {
        var type: String? = null
        var conversation: Conversation? = null
        var message: ChatMessage? = null
        var activity: SubscriberEventBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> conversation = conversationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversation", "conversation", reader)
                2 -> message = nullableChatMessageAdapter.fromJson(reader)
                3 -> activity = nullableSubscriberEventBodyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivityEvent(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            conversation = conversation ?: throw Util.missingProperty("conversation", "conversation", reader),
            message = message,
            activity = activity,
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityEvent?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("conversation")
        conversationAdapter.toJson(writer, value.conversation)
        writer.name("message")
        nullableChatMessageAdapter.toJson(writer, value.message)
        writer.name("activity")
        nullableSubscriberEventBodyAdapter.toJson(writer, value.activity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActivityEvent)"
}
