package priravan.ui.u7f4c2886.k4b6c881c.form

/** What a [ResponseView] shows: one field's label and response. */
class ResponseRendering(builder: Builder) {
    internal val state: ResponseState = builder.state

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder() {
        internal var state = ResponseState()

        constructor(rendering: ResponseRendering) : this() {
            state = rendering.state
        }

        fun state(stateUpdate: (ResponseState) -> ResponseState) = apply { state = stateUpdate(state) }

        fun build() = ResponseRendering(this)
    }
}
