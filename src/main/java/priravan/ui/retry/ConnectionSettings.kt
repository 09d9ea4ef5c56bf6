/*
 * Holds one immutable connection state, chosen from four fixed objects, and a Builder that yields
 * changed copies of it. Each state carries a display string fetched from StringLookup by key.
 */
package priravan.ui.retry

import app.crypto.StringLookup

data class ConnectionSettings(val connectionState: ConnectionState = ConnectionState.Unknown) {
  /**
   * Each object's stateValue is looked up once, when that object is first initialized.
   */
  sealed class ConnectionState(val stateValue: String) {
    object Online : ConnectionState(StringLookup.lookupSecureString("29882"))
    object Offline : ConnectionState(StringLookup.lookupSecureString("29828"))
    object Connecting : ConnectionState(StringLookup.lookupSecureString("29816"))
    object Unknown : ConnectionState(StringLookup.lookupSecureString("29815"))
  }

  /**
   * Inserts connectionState's default object toString, not its stateValue, between two looked-up
   * strings.
   */
  override fun toString() =
    StringLookup.lookupSecureString("29897") + connectionState + StringLookup.lookupSecureString("29898")
  fun toBuilder() = Builder(this)


  class Builder() {
    // Starts from the Unknown default; each setter swaps in a copy, so the source instance never
    // changes.
    private var state = ConnectionSettings()

    constructor(state: ConnectionSettings) : this() {
      this.state = state
    }

    fun connectionState(connectionState: ConnectionState) = apply {
      state = state.copy(connectionState = connectionState)
    }

    fun build() = state
  }
}
