/*
 * Wraps a list of feature flags with id lookup that never returns null, plus size queries and a
 * text form.
 */
package app.sync.featureflags

import app.sync.model.FeatureFlag
import app.crypto.StringLookup

class FeatureFlagList(val featureFlags: List<FeatureFlag>) {
    companion object {
        @JvmStatic
        fun init() {
        }

        @JvmStatic
        fun empty(): FeatureFlagList {
            return FeatureFlagList(emptyList())
        }
    }

    // Falls back to a newly created flag when no flag with this id exists.
    fun getFeatureFlag(id: String): FeatureFlag {
        // Scans in order, so with duplicate ids the first wins; a miss builds a flag without
        // adding it.
        return featureFlags.firstOrNull { flag -> flag.id == id } ?: FeatureFlag.create(id)
    }

    val flagCount: Int get() = featureFlags.size
    val isEmpty: Boolean get() = featureFlags.isEmpty()

    override fun toString(): String {
        return StringLookup.lookupSecureString("4765") + featureFlags.size + "}"
    }
}
