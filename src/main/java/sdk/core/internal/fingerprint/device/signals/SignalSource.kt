/*
 * Sets the contract that every signal meets: a key, a name, and a value that is always a string.
 */
package sdk.core.internal.fingerprint.device.signals

internal interface SignalSource {
  val signal: SignalKey
  val name: String
  fun value(): String
}
