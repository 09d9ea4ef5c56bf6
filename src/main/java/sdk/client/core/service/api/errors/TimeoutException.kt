/*
 * Unchecked exception defined in this package; its message is decoded through StringLookup when
 * constructed.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class TimeoutException : RuntimeException(StringLookup.decode("10925"))
