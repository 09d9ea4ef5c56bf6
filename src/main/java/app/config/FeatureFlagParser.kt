package app.config

import app.broadcast.Logger2
import app.sync.model.FeatureFlag
import org.json.JSONArray
import org.json.JSONObject

/** Reads feature flags as [FeatureFlag.forJsonPut] writes them; an entry that is not a flag is logged and skipped. */
object FeatureFlagParser {
    fun parse(featureFlagsJson: JSONArray): List<FeatureFlag> =
        (0 until featureFlagsJson.length()).mapNotNull { i -> featureFlagsJson.optJSONObject(i)?.let { parse(it) } }

    fun parse(featureFlagJson: JSONObject): FeatureFlag? = try {
        FeatureFlag(
            featureFlagJson.getString("id"),
            featureFlagJson.optBoolean("enabled", false),
            featureFlagJson.optJSONObject("properties") ?: JSONObject(),
        )
    } catch (e: Exception) {
        Logger2.log(this, Logger2.LogLevel.W, e) { featureFlagJson.toString() }
        null
    }
}
