/*
 * Declares an exception type that carries no message, cause or other data.
 */
package com.client.sdk.api.exceptions

class FallbackException : Exception()
