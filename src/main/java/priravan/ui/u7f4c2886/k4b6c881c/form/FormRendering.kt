package priravan.ui.u7f4c2886.k4b6c881c.form

/**
 * What a [FormView] shows: its fields' renderings and the submit button's state, and the callbacks for a completed
 * form (every field valid), a changed field and a field's focus. [T] is the value each field's state is normalized to.
 */
class FormRendering<T>(builder: Builder<T>) {
    internal val state: ButtonState = builder.state
    internal val fieldRenderings: List<FieldRendering<T>> = builder.fieldRenderings
    internal val onFormCompleted: (List<T>) -> Unit = builder.onFormCompleted
    internal val onFormChanged: (List<T>) -> Unit = builder.onFormChanged
    internal val onFormFocusChanged: (Boolean) -> Unit = builder.onFormFocusChanged

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder<T>() {
        internal var state = ButtonState()
        internal var fieldRenderings: List<FieldRendering<T>> = emptyList()
        internal var onFormCompleted: (List<T>) -> Unit = {}
        internal var onFormChanged: (List<T>) -> Unit = {}
        internal var onFormFocusChanged: (Boolean) -> Unit = {}

        constructor(rendering: FormRendering<T>) : this() {
            state = rendering.state
            fieldRenderings = rendering.fieldRenderings
            onFormCompleted = rendering.onFormCompleted
            onFormChanged = rendering.onFormChanged
            onFormFocusChanged = rendering.onFormFocusChanged
        }

        fun state(stateUpdate: (ButtonState) -> ButtonState) = apply { state = stateUpdate(state) }

        fun fieldRenderings(fieldRenderings: List<FieldRendering<T>>) = apply { this.fieldRenderings = fieldRenderings }

        fun onFormCompleted(onFormCompleted: (List<T>) -> Unit) = apply { this.onFormCompleted = onFormCompleted }

        fun onFormChanged(onFormChanged: (List<T>) -> Unit) = apply { this.onFormChanged = onFormChanged }

        fun onFormFocusChanged(onFormFocusChanged: (Boolean) -> Unit) = apply { this.onFormFocusChanged = onFormFocusChanged }

        fun build() = FormRendering(this)
    }
}
