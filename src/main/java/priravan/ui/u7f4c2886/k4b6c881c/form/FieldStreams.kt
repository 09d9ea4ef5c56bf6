package priravan.ui.u7f4c2886.k4b6c881c.form

/**
 * Intercepts the [onFieldFocusChanged] of the rendering.
 *
 * @return the field with the [onFieldFocusChanged] method overridden.
 */
private fun <T> FieldRendering<T>.applyFocusChangedInterceptor(onFieldFocusChanged: (Boolean) -> Unit): FieldRendering<T> {
    // Replaces the focus handler rather than wrapping it, so the field's own handler is no longer
    // called; select renderings keep theirs untouched.
    return when (this) {
        is FieldRendering.TextFieldRendering -> copy(onFieldFocusChanged = { onFieldFocusChanged(it) })
        is FieldRendering.EmailFieldRendering -> copy(onFieldFocusChanged = { onFieldFocusChanged(it) })
        is FieldRendering.SelectRendering -> this
    }
}

/**
 * Intercepts the [onSelected] of the select.
 *
 * @return the select with the [onSelected] method overridden.
 */
private fun <T> FieldRendering<T>.withSelectChangedInterceptor(interceptor: (List<SelectOption>) -> Unit): FieldRendering<T> {
    // The interceptor runs before the select's own onSelected with the same options; other field
    // kinds come back unchanged.
    return when (this) {
        is FieldRendering.SelectRendering -> copy(onSelected = {
            interceptor(it)
            this.onSelected.invoke(it)
        })
        else -> this
    }
}

/**
 * Sets the border color of the field if it has none yet.
 *
 * @return the field with the given border color.
 */
private fun <T> FieldRendering<T>.applyBorderColor(borderColor: Int?): FieldRendering<T> {
    // A colour already on the field wins, and a null colour leaves the field as it is.
    if (borderColor == null || this.state.borderColor != null) {
        return this
    }
    return when (this) {
        is FieldRendering.TextFieldRendering -> copy(
            state = this.state.copy(borderColor = borderColor)
        )
        is FieldRendering.EmailFieldRendering -> copy(
            state = this.state.copy(borderColor = borderColor)
        )
        is FieldRendering.SelectRendering -> copy(state = this.state.copy(borderColor = borderColor))
    }
}

/**
 * Intercepts the [onStateChanged] of the rendering, passing the normalized state to [interceptor].
 */
private fun <T> FieldRendering<T>.withStateChangedInterceptor(interceptor: (T) -> Unit): FieldRendering<T> {
    // The interceptor gets the normalized value while the original onStateChanged still gets the
    // raw one, after the interceptor.
    return when (this) {
        is FieldRendering.TextFieldRendering -> copy(onStateChanged = {
            interceptor(this.normalize.invoke(it))
            this.onStateChanged.invoke(it)
        })
        is FieldRendering.EmailFieldRendering -> copy(onStateChanged = {
            interceptor(this.normalize.invoke(it))
            this.onStateChanged.invoke(it)
        })
        is FieldRendering.SelectRendering -> copy(onStateChanged = {
            interceptor(this.normalize.invoke(it))
            this.onStateChanged.invoke(it)
        })
    }
}

/** How a [FormView] joins each field's rendering to the form: its accent, value changes, focus and the next field. */
internal object FieldStreams {
    /** The field takes the form's accent as its border colour, unless it has its own. */
    fun <T> bindAccent(fieldRendering: FieldRendering<T>, colorAccent: Int?): FieldRendering<T> =
        fieldRendering.applyBorderColor(colorAccent)

    /** Each new state of the field is also handed, normalized, to [onValueChanged]. */
    fun <T> onValueChanged(fieldRendering: FieldRendering<T>, onValueChanged: (T) -> Unit): FieldRendering<T> =
        fieldRendering.withStateChangedInterceptor(onValueChanged)

    /** A choice made in a select field moves on to the next field. */
    fun <T> onFocusNext(fieldRendering: FieldRendering<T>, onFocusNext: () -> Unit): FieldRendering<T> =
        fieldRendering.withSelectChangedInterceptor { onFocusNext() }

    /** A text or email field's focus changes go to [onFocusChanged]. */
    fun <T> subscribeFocus(fieldRendering: FieldRendering<T>, onFocusChanged: (Boolean) -> Unit): FieldRendering<T> =
        fieldRendering.applyFocusChangedInterceptor(onFocusChanged)
}
