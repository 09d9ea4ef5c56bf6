package sdk.storage.android

/**
 * Turns a value into text and back, for file storage.
 */
interface Serializer {
    fun <T> serialize(value: T, type: Class<T>): String

    fun <T> deserialize(value: String, type: Class<T>): T?
}
