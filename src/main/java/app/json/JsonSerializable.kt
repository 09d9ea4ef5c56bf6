package app.json

/** [cards.sync.json.JsonSerializable] under this name, for classes whose JSON value is of any type. */
typealias JsonSerializable = cards.sync.json.JsonSerializable<Any>
