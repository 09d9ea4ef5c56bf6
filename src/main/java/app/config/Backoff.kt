/*
 * Holds a backoff delay in milliseconds and a retry count, and prints both between looked-up
 * labels and a closing parenthesis.
 */
package app.config

import app.crypto.StringLookup

data class Backoff(val timeInMs: Long, val retryCount: Int) {
    override fun toString(): String
        = StringBuilder(StringLookup.lookupSecureString("2321"))
        .append(timeInMs)
        .append(StringLookup.lookupSecureString("2322"))
        .append(retryCount)
        .append(')')
        .toString()
}
