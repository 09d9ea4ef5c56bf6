/*
 * Unchecked exception that passes the caller's message through unchanged, with no lookup.
 */
package sdk.client.core.service.api.errors

class IllegalMessageException(message: String) : RuntimeException(message)
