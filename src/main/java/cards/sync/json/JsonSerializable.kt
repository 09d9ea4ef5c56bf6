package cards.sync.json

/**
 * Something that puts itself into JSON: [forJsonPut] gives the value to put (a JSONObject, a String, ...).
 * The same interface is used as app.model.JsonSerializable, app.models.JsonConvertible and (with an Any
 * value) app.json.JsonSerializable.
 */
interface JsonSerializable<T> {
    fun forJsonPut(): T
}
