/*
 * Backs a Kotlin property with one Storage key, forwarding every read and write to Storage.get and
 * Storage.set with a fixed class.
 */
package sdk.storage.android

import kotlin.reflect.KProperty

/**
 * Property delegate for storage lookups and sets
 */
class StorageDelegate<T>(private val storage: Storage, private val key: String, private val clazz: Class<T>) {
    operator fun getValue(thisRef: Any, property: KProperty<*>) = storage.get(key, clazz)
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) = storage.set(key, value, clazz)
}
