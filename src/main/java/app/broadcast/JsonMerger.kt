/*
 * Provides JSON helpers over org.json: merging two objects key by key with the later object
 * winning, null-tolerant readers for strings, numbers and enums, conversions to Bundle, lists and
 * maps, a recursive equality check, and indented printing. Many helpers catch JSON failures, log
 * them through Logger under TAG, and fall back to null, an empty container or a default. The
 * JsonMerger object forwards to these functions as @JvmStatic methods.
 */
package app.broadcast

import android.os.Bundle
import app.model.JsonSerializable
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.config.EnumUtils
import java.util.Locale

/**
 * Shared tag for every log call in these helpers.
 */
private val TAG = Logger.makeTag(StringLookup.lookup("5271"))
/**
 * Each element adds its forJsonPut() result, in the collection's iteration order.
 */
fun <T> Collection<JsonSerializable<T>>.toJsonArray(): JSONArray {
    val array = JSONArray()
    forEach { array.put(it.forJsonPut()) }
    return array
}

fun <T> Array<T>.toJsonArray(): JSONArray {
    val array = JSONArray()
    forEach { array.put(it) }
    return array
}

/**
 * Copies every key of oldJson, then every key of newJson, into a fresh object, so a key present in
 * both keeps newJson's value: old {a:1,b:2} with new {b:3} gives {a:1,b:3}. Neither input is
 * modified, but nested values are the same instances, not copies.
 */
fun mergeJson(oldJson: JSONObject, newJson: JSONObject): JSONObject {
    val merged = JSONObject()
    oldJson.keys().forEach { key ->
        try {
            // A key that fails is logged and skipped, and the remaining keys are still copied.
            merged.put(key, oldJson.get(key))
        } catch (e: JSONException) {
            Logger.log(TAG, Logger.Level.E, e) {
                StringLookup.lookup("5190") + key
            }
        }
    }

    // This second pass runs after the first, which is what lets newJson overwrite oldJson.
    newJson.keys().forEach { key ->
        try {
            merged.put(key, newJson.get(key))
        } catch (e: JSONException) {
            Logger.log(TAG, Logger.Level.E, e) {
                StringLookup.lookup("5223") + key
            }
        }
    }
    return merged
}

fun JSONObject.optStringOrNull(key: String?): String? {
    // Gives null both for a missing key and for an explicit JSON null, instead of optString's
    // fallback text.
    if (!has(key) || isNull(key)) return null
    return optString(key)
}

fun JSONObject.getDoubleOrNull(key: String?): Double? {
    if (!has(key) || isNull(key)) return null
    // A present value that is not numeric comes back as NaN from optDouble, not as null.
    return optDouble(key)
}

/**
 * Yields only the elements that are instances of T and silently skips the rest; a null array gives
 * an empty iterator.
 */
inline fun <reified T> JSONArray?.iterator() = if (this == null) emptyList<T>().iterator() else (0 until length())
    .asSequence()
    .filter { opt(it) is T }
    .map { get(it) as T }
    .iterator()

/**
 * Iterates the values, not the keys, keeping only the values of type T.
 */
inline fun <reified T> JSONObject.iterator() = keys()
    .asSequence()
    .filter { opt(it) is T }
    .map { get(it) as T }
    .iterator()

fun String?.toBundle(): Bundle {
    val bundle = Bundle()
    // A null or blank string yields an empty Bundle.
    if (this == null || this.isBlank()) return bundle
    try {
        val jsonObject = JSONObject(this)
        // If any key fails, the error is logged and the Bundle keeps only the keys added before
        // the failure.
        jsonObject.keys().forEach { key ->
            bundle.putString(key, jsonObject.getString(key))
        }
    }catch (e: Exception){
        Logger.log(TAG, Logger.Level.E, e) {
            StringLookup.lookup("5225")
        }
    }
    return bundle
}
// For JSONArray
fun JSONArray?.toStringList(): List<String> {
    val list = mutableListOf<String>()
    if (this == null) return list
    // An index whose read fails is logged and skipped, so the list can be shorter than the array.
    for (i in 0 until this.length()) {
        try {
            list.add(this.getString(i))
        } catch (e: Exception) {
            Logger.log(TAG, Logger.Level.E, e) {
                "${StringLookup.lookup("5149")}$i${StringLookup.lookup("5150")}$this"
            }
        }
    }
    return list
}
fun <TargetEnum : Enum<TargetEnum>> optEnum(
    jsonObject: JSONObject,
    key: String,
    targetEnumClass: Class<TargetEnum>,
    defaultEnum: TargetEnum?,
): TargetEnum? {
    try {
        // Uppercasing with Locale.US makes "red" match RED whatever the device locale is.
        val name = jsonObject.getString(key).uppercase(Locale.US)
        return EnumUtils.parseEnum(name , targetEnumClass) ?: defaultEnum
    } catch (e: Exception) {
        return defaultEnum
    }
}

/**
 * first throws when no constant matches, and the catch turns that into null.
 */
inline fun <reified TargetEnum : Enum<TargetEnum>> optEnum(
    jsonObject: JSONObject,
    key: String,
): TargetEnum? {
    return try {
        val name = jsonObject.getString(key).uppercase(Locale.US)
        enumValues<TargetEnum>().first { it.name == name }
    } catch (e: Exception) {
        null
    }
}

/**
 * Behaves like the overload above but returns the non-null default instead of null.
 */
inline fun <reified TargetEnum : Enum<TargetEnum>> optEnum(
    jsonObject: JSONObject,
    key: String,
    defaultEnum: TargetEnum,
): TargetEnum {
    return try {
        val name = jsonObject.getString(key).uppercase(Locale.US)
        enumValues<TargetEnum>().first { it.name == name }
    } catch (e: Exception) {
        defaultEnum
    }
}

operator fun JSONObject.plus(otherJson: JSONObject): JSONObject {
    return mergeJson(this@plus, otherJson)
}

fun JSONObject?.toStringMap(): Map<String, String> {
    if (this == null) return emptyMap()
    // Unlike most helpers here, an exception from getString is not caught and propagates to the
    // caller.
    return this.keys().asSequence().associateWith { this.getString(it) }
}

/**
 * Makes a deep copy by serializing to text and parsing it again.
 */
fun JSONObject.copy() = JSONObject(toString())


infix fun JSONObject?.jsonEqualsNested(jsonObject: JSONObject?): Boolean {
    return jsonEquals(this, jsonObject)
}
fun JSONObject.getIntOrNull(key: String?): Int? {
    if (key == null || !has(key)) return null
    return  try {
        getInt(key)
    }catch (e: Throwable){
        Logger.log(TAG, Logger.Level.E, e) { StringLookup.lookup("5152") }
        null
    }
}
/**
 * Requires equal key counts, then checks every key of target against source, comparing nested
 * objects recursively and other values through ReflectionUtils.safeEquals. For example,
 * {a:1,b:{c:2}} and {b:{c:2},a:1} are equal.
 */
fun jsonEquals(
    target: JSONObject?,
    source: JSONObject?,
): Boolean {
    if (target == null && source == null) return true
    if (target == null || source == null) return false
    if (target.length() != source.length()) {
        return false
    }
    return  target.keys().asSequence().all { key ->
        if (!source.has(key)) return false
        val thisValue = target.opt(key)
        val thatValue = source.opt(key)
        when {
            thisValue is JSONObject && thatValue is JSONObject -> thisValue.jsonEqualsNested(thatValue)
            thisValue != null && thatValue != null -> ReflectionUtils.safeEquals(thisValue,thatValue)
            else -> true
        }
    }
}

fun JSONArray?.toPrettyString(): String {
    return try {
        // Indents by two spaces; a null array yields the looked-up fallback text.
        this?.toString(2) ?: StringLookup.lookup("5283")
    } catch (e: Throwable) {
        Logger.log(TAG, Logger.Level.E, e) { StringLookup.lookup("5169") }
        StringLookup.lookup("5283")
    }
}

fun JSONObject?.toPrettyString(): String {
    return try {
        // Indents by two spaces; a null object yields the looked-up fallback text, and a failure
        // yields the same text.
        this?.toString(2) ?: StringLookup.lookup("5285")
    } catch (e: Throwable) {
        Logger.log(TAG, Logger.Level.E, e) { StringLookup.lookup("5164") }
        StringLookup.lookup("5285")
    }
}

/** The JSON helpers of this file under the names the engagement SDK calls them by. */
object JsonMerger {
    @JvmStatic
    fun merge(oldJson: JSONObject, newJson: JSONObject): JSONObject = mergeJson(oldJson, newJson)

    @JvmStatic
    fun plus(oldJson: JSONObject, newJson: JSONObject): JSONObject = mergeJson(oldJson, newJson)

    @JvmStatic
    fun matchesSubset(target: JSONObject?, source: JSONObject?): Boolean = jsonEquals(target, source)

    @JvmStatic
    fun getOptionalString(json: JSONObject, key: String?): String? = json.optStringOrNull(key)

    @JvmStatic
    fun optionalString(json: JSONObject, key: String?): String? = json.optStringOrNull(key)

    @JvmStatic
    fun jsonToString(json: JSONObject?): String = json.toPrettyString()

    @JvmStatic
    fun toLogString(json: JSONObject?): String = json.toPrettyString()

    @JvmStatic
    fun toJsonString(json: JSONObject?): String = json.toPrettyString()

    @JvmStatic
    fun prettyPrint(json: JSONObject?): String = json.toPrettyString()

    @JvmStatic
    fun <T> toJsonArray(array: Array<T>): JSONArray = array.toJsonArray()

    @JvmStatic
    fun <T> convertToJson(items: Collection<JsonSerializable<T>>): JSONArray = items.toJsonArray()
}
