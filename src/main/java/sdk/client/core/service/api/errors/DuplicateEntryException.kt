/*
 * Unchecked exception carrying a fixed message that StringLookup decodes on every construction.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class DuplicateEntryException : RuntimeException(StringLookup.decode("10805"))
