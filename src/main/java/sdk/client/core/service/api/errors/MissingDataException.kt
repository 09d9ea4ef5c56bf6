/*
 * Unchecked exception; every instance decodes the same StringLookup key for its message.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class MissingDataException : RuntimeException(StringLookup.decode("10919"))
