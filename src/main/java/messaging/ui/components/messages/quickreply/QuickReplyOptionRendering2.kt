/*
 * Holds one quick-reply option's id, text and optional color. Its builder starts from the defaults
 * or from an existing instance, and each setter replaces the held value with a copy.
 */
package messaging.ui.components.messages.quickreply

import app.crypto.StringLookup

data class QuickReplyOptionRendering2(
  internal val id: String = StringLookup.lookupSecureString("30669"),
  internal val text: String = StringLookup.lookupSecureString("30669"),
  internal val color: Int? = null
) {

  fun toBuilder(): Builder = Builder(this)

  class Builder {
    private var state: QuickReplyOptionRendering2

    constructor() {
      state = QuickReplyOptionRendering2()
    }

    constructor(state: QuickReplyOptionRendering2) {
      this.state = state
    }

    // Returns the held immutable value; later setter calls rebind state and never change an
    // instance already built.
    fun build(): QuickReplyOptionRendering2 {
      return state
    }

    // Takes a non-null Int, so this builder cannot reset color back to null.
    fun color(color: Int) = apply {
      state = state.copy(color = color)
    }

    fun setId(id: String) = apply {
      state = state.copy(id = id)
    }

    fun text(text: String) = apply {
      state = state.copy(text = text)
    }

  }
}
