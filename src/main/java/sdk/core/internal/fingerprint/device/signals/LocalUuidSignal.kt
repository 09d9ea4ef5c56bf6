/*
 * Wraps a UUID string supplied by the caller as the LOCAL_UUID signal, and value() returns that
 * string unchanged, with no null-to-placeholder fallback.
 */
package sdk.core.internal.fingerprint.device.signals

import app.crypto.StringLookup

internal class LocalUuidSignal(private val uuid: String) : SignalSource {
  override val signal: SignalKey
    get() = SignalKey.LOCAL_UUID
  override val name: String
    get() = StringLookup.lookupSecureString("8390")
  override fun value() = uuid
}
