package cards.sync.enums

import org.json.JSONArray
import java.util.EnumSet

/**
 * A feature the SDK tells the server it handles, sent with a request when the request names some. No
 * request of this app names one, so no feature is listed here. The code names it also
 * cards.sync.features.Capability (import lines point here).
 */
enum class Capability {
    ;

    companion object {
        @JvmStatic
        fun encodeSet(capabilities: EnumSet<Capability>): JSONArray = JSONArray(capabilities.map { it.name.lowercase() })
    }
}
