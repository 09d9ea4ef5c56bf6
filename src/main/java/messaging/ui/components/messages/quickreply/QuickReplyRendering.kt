/*
 * Holds a list of quick-reply options, empty by default, and an optional color. Its builder swaps
 * in a copied immutable value on each setter call.
 */
package messaging.ui.components.messages.quickreply

data class QuickReplyRendering(
  internal val quickReplyOptions: List<QuickReplyOption> = emptyList(),
  internal val color: Int? = null
) {

  fun toBuilder(): Builder = Builder(this)

  class Builder {
    private var state: QuickReplyRendering

    constructor() {
      state = QuickReplyRendering()
    }

    constructor(state: QuickReplyRendering) {
      this.state = state
    }

    fun build(): QuickReplyRendering {
      return state
    }

    // Takes a non-null Int, so a color once set cannot be cleared through this builder.
    fun color(color: Int) = apply {
      state = state.copy(color = color)
    }

    fun quickReplyOptions(quickReplyOptions: List<QuickReplyOption>) = apply {
      state = state.copy(quickReplyOptions = quickReplyOptions)
    }

  }
}
