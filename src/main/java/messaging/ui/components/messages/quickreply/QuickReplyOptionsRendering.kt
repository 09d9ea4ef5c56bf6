/*
 * Pairs one option state with an optional click callback that takes two strings. The rendering
 * copies both from its builder at construction. toBuilder seeds a new builder with them, so edits
 * there yield a new rendering and leave this one unchanged.
 */
package messaging.ui.components.messages.quickreply

class QuickReplyOptionsRendering(builder: Builder) {

  /**
   * Stays null unless the builder was given a callback, as with the no-argument constructor.
   */
  internal val onOptionClicked: ((String, String) -> Unit)? = builder.onOptionClicked
  internal val state: QuickReplyOptionRendering2 = builder.state

  constructor() : this(Builder())

  fun toBuilder(): Builder = Builder(this)

  class Builder {
    internal var state: QuickReplyOptionRendering2
    internal var onOptionClicked: ((String, String) -> Unit)? = null

    constructor() {
      state = QuickReplyOptionRendering2()
    }

    constructor(rendering: QuickReplyOptionsRendering) {
      onOptionClicked = rendering.onOptionClicked
      state = rendering.state
    }

    fun build() = QuickReplyOptionsRendering(this)

    fun onOptionClicked(
      onOptionClicked: ((String, String) -> Unit)?
    ) = apply {
      this.onOptionClicked = onOptionClicked
    }

    // Applies the given transform to the current state, so callers derive the new state from what
    // is held, e.g. through copy or toBuilder.
    fun state(stateUpdate: (QuickReplyOptionRendering2) -> QuickReplyOptionRendering2): Builder = apply {
      state = stateUpdate(state)
    }
  }
}
