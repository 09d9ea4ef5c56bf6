/*
 * Unchecked exception whose single fixed message is decoded through StringLookup per instance.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class QuotaExceededException : RuntimeException(StringLookup.decode("10821"))
