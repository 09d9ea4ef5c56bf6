package cards.sync.enums

import cards.sync.json.JsonSerializable

/** The user's gender as the user profile sends it. */
enum class Gender : JsonSerializable<String> {
    MALE,
    FEMALE,
    OTHER,
    UNKNOWN;

    override fun forJsonPut(): String = name.lowercase()
}
