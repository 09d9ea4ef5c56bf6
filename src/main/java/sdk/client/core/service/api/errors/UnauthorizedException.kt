/*
 * Unchecked exception; its fixed message is decoded through StringLookup on each construction.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class UnauthorizedException : RuntimeException(StringLookup.decode("10917"))
