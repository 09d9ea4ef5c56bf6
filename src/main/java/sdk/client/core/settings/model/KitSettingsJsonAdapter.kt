/*
 * Maps KitSettings to and from a six-property JSON object, delegating each property to a child
 * adapter obtained once from the Moshi instance in the constructor. fromJson reads keys in any
 * order into local nullable holders, then constructs KitSettings after endObject, so the
 * required-property checks run only once the object has been fully read. Three properties are
 * optional and three must be non-null, and toJson writes all six keys in the same fixed order as
 * the options table. Both directions share the options indices and the child adapters, so adding a
 * property means changing the options list, a holder, the when branch and the writer together.
 */
package sdk.client.core.settings.model

import com.client.messaging.effect.data.model.ConfigWrapper
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KitSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<KitSettings>() {
  /**
   * Index order: 0 identifier, 1 lightTheme, 2 darkTheme, 3 showLogo, 4 nativeMessaging, 5
   * remoteConfig.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("24564"),
      StringLookup.lookupSecureString("24565"), StringLookup.lookupSecureString("24566"),
      StringLookup.lookupSecureString("24567"), StringLookup.lookupSecureString("24568"),
      StringLookup.lookupSecureString("24569"))
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), StringLookup.lookupSecureString("24540"))
  private val colorThemeDtoAdapter: JsonAdapter<ThemeColors> = moshi.adapter(ThemeColors::class.java,
      emptySet(), StringLookup.lookupSecureString("24542"))
  /**
   * The boxed Boolean type is requested so that a JSON null can be read as a null showLogo instead
   * of being rejected as a primitive boolean would be.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), StringLookup.lookupSecureString("24544"))
  private val nativeMessagingDtoAdapter: JsonAdapter<Integration> =
      moshi.adapter(Integration::class.java, emptySet(), StringLookup.lookupSecureString("24546"))
  private val nullableSunCoConfigDtoAdapter: JsonAdapter<ConfigWrapper?> =
      moshi.adapter(ConfigWrapper::class.java, emptySet(), StringLookup.lookupSecureString("24548"))

  override fun fromJson(reader: JsonReader): KitSettings {
    var identifier: String? = null
    var lightTheme: ThemeColors? = null
    var darkTheme: ThemeColors? = null
    var showLogo: Boolean? = null
    var nativeMessaging: Integration? = null
    var remoteConfig: ConfigWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For optional values, an absent key leaves the holder null, an explicit null sets it to
        // null, and a later duplicate key overwrites an earlier value.
        0 -> identifier = nullableStringAdapter.fromJson(reader)
        // For required values, an explicit null throws at once, so a null lightTheme fails here
        // even if an earlier occurrence of the same key held a valid object.
        1 -> lightTheme = colorThemeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24556"), StringLookup.lookupSecureString("24555"), reader)
        2 -> darkTheme = colorThemeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24554"), StringLookup.lookupSecureString("24553"), reader)
        3 -> showLogo = nullableBooleanAdapter.fromJson(reader)
        4 -> nativeMessaging = nativeMessagingDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24552"), StringLookup.lookupSecureString("24551"), reader)
        5 -> remoteConfig = nullableSunCoConfigDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing lightTheme, darkTheme or nativeMessaging throws missingProperty here, checked in
    // that order, while identifier, showLogo and remoteConfig pass through as null when absent.
    return KitSettings(identifier = identifier, lightTheme = lightTheme ?: throw Util.missingProperty(
        StringLookup.lookupSecureString("24556"), StringLookup.lookupSecureString("24555"), reader),
        darkTheme = darkTheme ?: throw Util.missingProperty(StringLookup.lookupSecureString("24554"),
            StringLookup.lookupSecureString("24553"), reader), showLogo =
        showLogo, nativeMessaging = nativeMessaging ?: throw Util.missingProperty(
            StringLookup.lookupSecureString("24552"), StringLookup.lookupSecureString("24551"), reader),
        remoteConfig = remoteConfig)
  }

  /**
   * A null KitSettings is rejected with NullPointerException rather than written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: KitSettings?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("24570"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("24564"))
    // Null identifier, showLogo and remoteConfig are passed on to their adapters and not
    // omitted, so each key is always written.
    nullableStringAdapter.toJson(writer, value.identifier)
    writer.name(StringLookup.lookupSecureString("24565"))
    colorThemeDtoAdapter.toJson(writer, value.lightTheme)
    writer.name(StringLookup.lookupSecureString("24566"))
    colorThemeDtoAdapter.toJson(writer, value.darkTheme)
    writer.name(StringLookup.lookupSecureString("24567"))
    nullableBooleanAdapter.toJson(writer, value.showLogo)
    writer.name(StringLookup.lookupSecureString("24568"))
    nativeMessagingDtoAdapter.toJson(writer, value.nativeMessaging)
    writer.name(StringLookup.lookupSecureString("24569"))
    nullableSunCoConfigDtoAdapter.toJson(writer, value.remoteConfig)
    writer.endObject()
  }

  /**
   * Returns a name string from StringLookup; the builder capacity only sizes its initial buffer
   * and does not limit the result.
   */
  override fun toString(): String = StringBuilder(33)
      .append(StringLookup.lookupSecureString("24571")).toString()
}
