/*
 * Unchecked exception whose message is a fixed StringLookup key decoded per instance.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class InvalidStateException : RuntimeException(StringLookup.decode("10926"))
