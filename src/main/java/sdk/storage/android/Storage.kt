package sdk.storage.android

/**
 * A key-value store under one namespace.
 */
interface Storage {
    val namespace: String

    fun clear()

    fun <T> get(key: String, type: Class<T>): T?

    fun <T> set(key: String, value: T?, type: Class<T>)

    fun remove(key: String)
}
