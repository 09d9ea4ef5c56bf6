/*
 * Unchecked exception with a constant message decoded through StringLookup at construction.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class NotFoundException : RuntimeException(StringLookup.decode("10804"))
