/*
 * Immutable title and response text; the builder replaces its state with a copy on each setter,
 * and the setters return Unit, so calls cannot be chained.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

import app.crypto.e5af144c2

data class ResponseState(
    internal val title: String = e5af144c2.o674f5fb7("30256"),
    internal val response: String = e5af144c2.o674f5fb7("30256")
  ) {
    fun toBuilder(): ResponseState.Builder = Builder(this)

    class Builder() {
      private var state: ResponseState = ResponseState()

      constructor(state: ResponseState) : this() {
        this.state = state
      }

      fun response(response: String) {
        this.state = this.state.copy(response = response)
      }

      fun title(title: String) {
        this.state = this.state.copy(title = title)
      }

      fun build(): ResponseState {
        return state
      }
    }
  }
