/*
 * Converts MessageContent.FormContent to and from a JSON object with two members: a list of
 * FormField values and a Boolean that becomes blockChatInput. Key names and the names used in
 * error messages all come from StringLookup.lookupSecureString. fromJson fills two nullable locals
 * in one pass over the object and builds the result only after endObject. toJson writes the same
 * two members in a fixed order. Both the list and the Boolean are handled by adapters taken from
 * the Moshi instance passed in.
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

public class FormFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent.FormContent>() {
  /**
   * Each entry's position is the index selectName returns, so index 0 goes to the list slot and
   * index 1 to the Boolean slot; reordering the entries swaps them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(StringLookup.lookupSecureString("28306"), StringLookup.lookupSecureString("28307"))

  /**
   * How each FormField element is converted depends on the adapter this Moshi instance resolves
   * for that type; the third argument only labels Moshi's lookup errors.
   */
  private val listOfFieldAdapter: JsonAdapter<List<FormField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormField::class.java), emptySet(),
      StringLookup.lookupSecureString("28306"))

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), StringLookup.lookupSecureString("28307"))

  public override fun fromJson(reader: JsonReader): MessageContent.FormContent {
    var fields: List<FormField>? = null
    var text: Boolean? = null
    // These names are used only to build exceptions, for an explicit JSON null or a missing key.
    val blockChatInputProperty: String = StringLookup.lookupSecureString("28312")
    val fieldsProperty: String = StringLookup.lookupSecureString("28313")
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins, and an explicit null
        // throws here rather than at the missing-property check.
        0 -> fields = listOfFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(fieldsProperty,
            fieldsProperty, reader)
        // The local named text holds the Boolean that is passed on as blockChatInput.
        1 -> text = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(blockChatInputProperty, blockChatInputProperty,
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both members are required; for an empty object the fields check throws first, and
    // blockChatInput is checked only once fields is present.
    return MessageContent.FormContent(
        fields = fields ?: throw Util.missingProperty(fieldsProperty, fieldsProperty, reader),
        blockChatInput = text ?: throw Util.missingProperty(blockChatInputProperty, blockChatInputProperty, reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageContent.FormContent?) {
    if (value_ == null) {
      // A null value is refused instead of being written as JSON null.
      throw NullPointerException(StringLookup.lookupSecureString("28321"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28319"))
    listOfFieldAdapter.toJson(writer, value_.fields)
    writer.name(StringLookup.lookupSecureString("28320"))
    booleanAdapter.toJson(writer, value_.blockChatInput)
    writer.endObject()
  }

  /**
   * The 41 only sets the builder's starting capacity; the text itself comes from the lookup.
   */
  public override fun toString(): String = buildString(41) {
      append(StringLookup.lookupSecureString("28322")) }
}
