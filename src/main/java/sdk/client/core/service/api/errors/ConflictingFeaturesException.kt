/*
 * Unchecked exception whose message joins three StringLookup fragments, placed before, between and
 * after both feature names.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class ConflictingFeaturesException(feature1: String, feature2: String)
        : RuntimeException(StringLookup.decode("10818") + feature1 + StringLookup.decode("10819") + feature2 + StringLookup.decode("10820"))
