/*
 * Unchecked exception; each new instance decodes its fixed message through StringLookup.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class ClosedStreamException : RuntimeException(StringLookup.decode("10924"))
