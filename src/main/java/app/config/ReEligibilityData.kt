package app.config

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/** When a triggered action may run again ([ReEligibility]): never, at once, or after a number of seconds. */
interface ReEligibilityData : JsonSerializable<JSONObject?> {
    fun isImmediate(): Boolean

    fun isDisabled(): Boolean

    /** The seconds to wait, null when the action is immediate or disabled. */
    fun getReEligibility(): Int?
}

/** [ReEligibilityData] under the name the schedule uses. */
typealias BackoffConfig = ReEligibilityData
