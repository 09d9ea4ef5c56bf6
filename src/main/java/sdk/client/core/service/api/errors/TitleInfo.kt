/*
 * Data class of integer title and optional subtitle; toString interleaves looked-up fragments,
 * printing "null" without subtitle.
 */
package sdk.client.core.service.api.errors

import app.crypto.StringLookup

data class TitleInfo(val title: Int, val subtitle: Int? = null) {
    override fun toString(): String = "${StringLookup.decode("10842")}$title${StringLookup.decode("10843")}$subtitle)"
}
