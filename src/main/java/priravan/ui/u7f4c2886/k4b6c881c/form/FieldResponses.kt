package priravan.ui.u7f4c2886.k4b6c881c.form

import app.crypto.StringLookup

data class FieldResponses(
    internal val fieldResponses: List<FieldResponse> = emptyList()
) {
    class Builder {
        private var state = FieldResponses()

        /**
         * Instance created with the empty constructor.
         */
        constructor()
        constructor(state: FieldResponses) : this() {
            this.state = state
        }

        fun fieldResponses(fieldResponses: List<FieldResponse>) = apply {
            // Replaces the whole list instead of appending; copy leaves any FieldResponses built
            // earlier unchanged.
            state = state.copy(fieldResponses = fieldResponses)
        }

        /**
         * Build a [FieldResponses].
         */
        fun build(): FieldResponses = state
    }

    /**
     * Wraps the list's own text between two looked-up strings.
     */
    override fun toString(): String {
        return StringLookup.decode("30379") +
            fieldResponses +
            StringLookup.decode("30380")
    }

    /**
     * Use [toBuilder] to create a new Builder with this state.
     */
    fun toBuilder() = Builder(this)
}
