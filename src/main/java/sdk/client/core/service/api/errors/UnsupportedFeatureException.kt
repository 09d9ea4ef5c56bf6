/*
 * Unchecked exception wrapping the feature name between two looked-up message fragments.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class UnsupportedFeatureException(feature: String) :
    RuntimeException(StringLookup.decode("10807") + feature + StringLookup.decode("10808"))
