/*
 * Models form inputs as immutable values: a sealed base carries placeholder, label and border
 * color, and each nested data class adds its own content (text with length bounds, an email
 * string, or option and selection lists). Every type has a Builder that starts from the
 * all-default instance and swaps in a copy on each setter, so calls chain in any order and a later
 * call for the same field wins.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

/**
 * The private constructor means only the nested classes can extend FormField, so a when over a
 * FormField can cover these three types exhaustively.
 */
sealed class FormField private constructor(
    private val basePlaceholder: String?,
    private val baseLabel: String?,
    private val baseBorderColor: Int?,
){
    /**
     * All three subclasses override these properties with their constructor properties, which hold
     * the same values they pass up as base values.
     */
    internal open val label: String? get() = baseLabel
    internal open val borderColor : Int? get() = baseBorderColor
    internal open val placeholder : String? get() = basePlaceholder

    data class TextFieldState(
        val text : String? = null,
        internal val minLength : Int = 0,
        internal val maxLength : Int = Int.MAX_VALUE,
        override val placeholder : String? = null,
        override val label: String? = null,
        override val borderColor : Int? = null,
    ) : FormField(
        basePlaceholder = placeholder,
        baseLabel = label,
        baseBorderColor = borderColor
    ){
        class Builder{
            /**
             * Starts from the defaults: null strings and colour, minLength 0 and maxLength
             * Int.MAX_VALUE.
             */
            private var state = TextFieldState()

            // Builder functions
            fun text(text : String?) = apply { state = state.copy(text = text) }
            /**
             * Negative lengths are clamped, so minLength(-5) stores 0 while minLength(3) stores 3;
             * maxLength is stored as given.
             */
            fun minLength(minLength : Int) = apply { state = state.copy(minLength = minLength.coerceAtLeast(0)) }
            fun maxLength(maxLength : Int) = apply { state = state.copy(maxLength = maxLength) }
            fun placeholder(placeholder : String?) = apply { state = state.copy(placeholder = placeholder) }
            fun label(label : String?) = apply { state = state.copy(label = label) }
            fun borderColor(borderColor : Int?) = apply { state = state.copy(borderColor = borderColor) }

            /**
             * Returns the current copy; later setter calls make new copies, so an instance already
             * returned keeps its values.
             */
            fun build() = state
        }
    }

    data class EmailField(
        val email : String? = null,
        override val placeholder : String? = null,
        override val label: String? = null,
        override val borderColor : Int? = null,
    ) : FormField(
        basePlaceholder = placeholder,
        baseLabel = label,
        baseBorderColor = borderColor
    ){
        class Builder{
            private var state = EmailField()

            // Builder functions
            fun email(email : String?) = apply { state = state.copy(email = email) }
            fun placeholder(placeholder : String?) = apply { state = state.copy(placeholder = placeholder) }
            fun label(label : String?) = apply { state = state.copy(label = label) }
            fun borderColor(borderColor : Int?) = apply { state = state.copy(borderColor = borderColor) }

            fun build() = state
        }
    }

    data class SelectField(
        val options : List<SelectOption> = emptyList(), // This would be the options given to user for select
        val select : List<SelectOption> = emptyList(), // This would be the selected options
        override val placeholder : String? = null,
        override val label: String? = null,
        override val borderColor : Int? = null,
    ) : FormField(
        basePlaceholder = placeholder,
        baseLabel = label,
        baseBorderColor = borderColor
    ){
        class Builder{
            private var state = SelectField()

            // Builder functions
            fun options(vararg options : SelectOption) = apply { state = state.copy(options = options.toList()) }
            fun options(options : List<SelectOption>) = apply { state = state.copy(options = options) }
            fun select(vararg select : SelectOption) = apply { state = state.copy(select = select.toList()) }
            fun select(select : List<SelectOption>) = apply { state = state.copy(select = select) }
            fun placeholder(placeholder : String?) = apply { state = state.copy(placeholder = placeholder) }
            fun label(label : String?) = apply { state = state.copy(label = label) }
            fun borderColor(borderColor : Int?) = apply { state = state.copy(borderColor = borderColor) }

            fun build() = state
        }
    }
}
