/*
 * Unchecked exception whose fixed message comes from StringLookup, decoded on each construction.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class AccessDeniedException : RuntimeException(StringLookup.decode("10861"))
