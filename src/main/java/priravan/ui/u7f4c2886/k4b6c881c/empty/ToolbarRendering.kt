/*
 * Pairs a ToolbarState with a back-button callback. Its Builder can copy both from an existing
 * rendering and change them, and build() makes a new rendering from the builder's current values.
 */
package priravan.ui.u7f4c2886.k4b6c881c.empty

class ToolbarRendering(builder: Builder) {
  internal val state = builder.state
  internal val onBackButtonClicked = builder.onBackButtonClicked

  constructor() : this(Builder())

  class Builder() {
    internal var state = ToolbarState()
    // Takes a transform of the current state, such as { it.toBuilder().title(t).build() }, so only
    // the fields it touches change.
    fun state(stateUpdate: (ToolbarState) -> ToolbarState) = apply {
      state = stateUpdate(state)
    }

    // The default callback does nothing, so an unset back click is ignored.
    internal var onBackButtonClicked: () -> Unit = {}
    fun onBackButtonClicked(onBackButtonClicked: () -> Unit) = apply {
      this.onBackButtonClicked = onBackButtonClicked
    }
    fun build() = ToolbarRendering(this)

    constructor(rendering: ToolbarRendering = ToolbarRendering()) : this() {
      onBackButtonClicked = rendering.onBackButtonClicked
      state = rendering.state
    }
  }

  fun toBuilder() = Builder(this)
}
