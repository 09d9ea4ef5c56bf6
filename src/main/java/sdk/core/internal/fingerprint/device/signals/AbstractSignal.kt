package sdk.core.internal.fingerprint.device.signals

import app.crypto.StringLookup

/**
 * Each subclass supplies a lambda, so the value is read on every value() call rather than cached.
 */
internal sealed class AbstractSignal(
  override val signal: SignalKey,
  override val name: String,
  private val computeValue: () -> Any?
) : SignalSource {
  // A missing value is reported as a fixed placeholder string instead of null.
  override fun value(): String = computeValue()?.toString() ?: StringLookup.lookupSecureString("8288")
}
