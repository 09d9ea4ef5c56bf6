package cards.sync.storage

/** Keeps the content cards and tells what it keeps as an event of type [T]. */
interface CardStorageProvider<T> {
    fun createUpdatedEvent(): T
}
