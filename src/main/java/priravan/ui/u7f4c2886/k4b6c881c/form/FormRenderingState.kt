package priravan.ui.u7f4c2886.k4b6c881c.form

/** What a [FieldResponsesView] shows: the responses of a submitted form. */
class FormRenderingState(builder: Builder) {
    internal val state: FieldResponses = builder.state

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder() {
        internal var state = FieldResponses()

        constructor(rendering: FormRenderingState) : this() {
            state = rendering.state
        }

        fun state(stateUpdate: (FieldResponses) -> FieldResponses) = apply { state = stateUpdate(state) }

        fun build() = FormRenderingState(this)
    }
}
