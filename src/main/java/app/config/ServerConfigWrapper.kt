/*
 * Gives a RemoteConfig value equality: two wrappers are equal when their configs pass safeEquals,
 * and the hash comes straight from the wrapped config.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString
import app.reflect.safeEquals

internal class ServerConfigWrapper(val serverConfig: RemoteConfig) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServerConfigWrapper) return false
    if (!serverConfig.safeEquals(other.serverConfig)) return false
    return true
  }

  override fun hashCode(): Int = serverConfig.hashCode()
  override fun toString(): String = lookupSecureString("69") + "$serverConfig)"
}
