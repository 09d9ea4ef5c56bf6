package sdk.storage.android

/**
 * Represents a type of storage
 */
sealed class StorageType {
    /**
     * Backed by SharedPreferences, so it holds only String, Int, Boolean, Float and Long.
     */
    object Preferences: StorageType()
    /**
     * Each value goes through the given serializer.
     */
    class File(val serializer: Serializer): StorageType()
}
