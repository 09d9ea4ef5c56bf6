/*
 * Immutable button state; its builder starts from defaults or an existing state and replaces it
 * with copies on each change, so the original state is never changed.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

data class ButtonState(
    internal val colorAccent: Int? = null,
    internal val pending: Boolean = false
  ) {
    fun toBuilder(): ButtonState.Builder = Builder(this)

    class Builder() {
      private var state: ButtonState = ButtonState()

      constructor(state: ButtonState) : this() {
        this.state = state
      }

      fun pending(pending: Boolean): Builder {
        this.state = this.state.copy(pending = pending)
        return this
      }
      fun build(): ButtonState {
        return state
      }
    }
  }
