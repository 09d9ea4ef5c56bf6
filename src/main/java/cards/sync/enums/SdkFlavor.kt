package cards.sync.enums

import cards.sync.json.JsonSerializable

/**
 * The wrapper the SDK runs under, sent with each request when the app sets one. This app runs the SDK
 * directly and sets none, so no wrapper is named here.
 */
enum class SdkFlavor : JsonSerializable<String> {
    ;

    override fun forJsonPut(): String = name.lowercase()
}
