package app.models

/** [cards.sync.json.JsonSerializable] under this name. */
typealias JsonConvertible<T> = cards.sync.json.JsonSerializable<T>
