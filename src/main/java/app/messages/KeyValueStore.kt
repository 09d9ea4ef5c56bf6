package app.messages

/** Where the engagement SDK's settings are kept: app resources, one resource type per kind of value. */
internal interface KeyValueStore {
    enum class Kind(val resourceType: String) {
        BOOLEAN("bool"),
        INTEGER("integer"),
    }
}
