/*
 * Checked data-class exception compared by message; toString wraps it between a looked-up prefix
 * and ")".
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

data class MessageException(override val message: String) : Exception(message) {
    override fun toString(): String = "${StringLookup.decode("10952")}$message)"
}
