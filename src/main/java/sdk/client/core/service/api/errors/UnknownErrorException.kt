/*
 * Singleton exception: the message is decoded once, when the object first initializes, and shared
 * thereafter.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

object UnknownErrorException : RuntimeException(StringLookup.decode("10955"))
