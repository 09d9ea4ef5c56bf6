package app.model

/** [cards.sync.json.JsonSerializable] under this name. */
typealias JsonSerializable<T> = cards.sync.json.JsonSerializable<T>
