/*
 * Reified helpers that supply the class argument for Storage lookups, writes and property
 * delegates, so callers name only the type.
 */
package sdk.storage.android

import app.crypto.StringLookup.lookupSecureString

// Boxed number and boolean types are looked up through their primitive classes
inline fun <reified T> Storage.get(key: String): T? = when (T::class.java.name) {
    lookupSecureString("30306") -> get(key, Int::class.java) as T?
    lookupSecureString("30305") -> get(key, Float::class.java) as T?
    lookupSecureString("30304") -> get(key, Boolean::class.java) as T?
    lookupSecureString("30303") -> get(key, Long::class.java) as T?
    else -> get(key, T::class.java)
}
inline fun <reified T> Storage.set(key: String, value: T) = set(key, value, T::class.java)
/**
 * The delegate keeps T::class.java and reads through Storage.get(key, clazz) directly, bypassing
 * the name-based mapping in get above.
 */
inline fun <reified T> Storage.storedProperty(key: String) = StorageDelegate<T>(this, key, T::class.java)
