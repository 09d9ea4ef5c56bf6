package sdk.core.featureflags

import app.sync.model.FeatureFlag

/**
 * The feature flags a response brought, told to the app ([app.config.FeatureFlagStorage.updateFlags]). The
 * code names it also sdk.core.events.FeatureFlagsEvent (import lines point here).
 */
data class FeatureFlagUpdate(val featureFlags: List<FeatureFlag>)
