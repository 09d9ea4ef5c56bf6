/*
 * Gives each instance a random 64-bit id, the high half of a fresh UUID.
 */
package app.client.mobile.core.shared.platform.util

import java.util.UUID

@Suppress("unused")
open class UniqueId {
    val id = UUID.randomUUID().mostSignificantBits
}
