/*
 * Unchecked exception; its constant message is decoded through StringLookup whenever one is
 * created.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

class EmptyResultException : RuntimeException(StringLookup.decode("10815"))
