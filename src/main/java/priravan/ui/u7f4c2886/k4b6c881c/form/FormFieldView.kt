/*
 * Shows one form input (free text, e-mail, or a single choice from a dropdown) built from a
 * FieldRendering, and reports edits back through that rendering's callbacks. render applies an
 * update function to the held rendering and resets the label, hint and listeners, then hands off
 * to a per-kind method that fills the input and attaches a text watcher or an item click listener.
 * Each edit copies the state into a new rendering, stores it, validates it and only then fires the
 * callbacks. Validation writes an error label into the receipt view or clears it, recolors the
 * field box, and returns true when the field passes.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

import app.crypto.StringLookup

import helpdesk.ui.android.R
import sdk.ui.android.Renderable
import priravan.ui.messagereceipt.MessageReceipt
import priravan.ui.messagereceipt.MessageReceiptPosition
import priravan.ui.messagereceipt.MessageReceiptView
import priravan.ui.messagereceipt.Rendering
import sdk.ui.android.utils.EmailValidator
import sdk.ui.android.utils.applyBackground
import sdk.ui.android.utils.applyBorder
import sdk.ui.android.utils.resolveColor
import sdk.ui.android.utils.withAlpha

/**
 * Customizable form field view.
 *
 * An implementation of material components TextInput.
 */
internal class FormFieldView : FrameLayout, Renderable<FieldRendering<*>> {
    /**
     * Shows the validation error text; renderError fills it and clearError renders it empty.
     */
    private lateinit var messageReceiptView: MessageReceiptView
    private lateinit var fieldLayout: TextInputLayout
    private lateinit var fieldLabel: TextView
    private lateinit var fieldInput: MaterialAutoCompleteTextView
    /**
     * Default rendering, an empty text field whose normalize returns its input unchanged, drawn
     * once by the constructor before any caller renders.
     */
    private var rendering: FieldRendering<*> = FieldRendering.TextFieldRendering(
        FormField.TextFieldState(),
        normalize = { it }
    )
    /**
     * Holds the watcher attached by the last render so the next render can detach it from the
     * input.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * The shorter constructors chain down to the four-argument one, passing null attributes and
     * zero styles.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : this(context, attrs, defStyleAttrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttrs: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttrs, defStyleRes) {
        // Applied to the theme before inflation so the inflated layout picks up the field styling.
        context.theme.applyStyle(R.style.ThemeOverlay_ChatComponents_Field, false)
        inflate(context, R.layout.zuia_view_field, this)

        clipToPadding = false
        clipChildren = false

        messageReceiptView = findViewById(R.id.zuia_error_indicator)
        fieldLayout = findViewById(R.id.zuia_field_layout)
        // States are matched in order and the empty array matches any state, so it must stay last:
        // focused and hovered boxes use the accent color, all others use colorOnSurface at 12%
        // alpha.
        fieldLayout.setBoxStrokeColorStateList(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_hovered),
                    intArrayOf()
                ),
                intArrayOf(
                    resolveColor(context, R.attr.colorAccent),
                    resolveColor(context, R.attr.colorAccent),
                    withAlpha(
                        resolveColor(context, R.attr.colorOnSurface),
                        0.12f
                    )
                )
            )
        )

        fieldLabel = findViewById(R.id.zuia_field_label)
        fieldInput = findViewById(R.id.zuia_field_input)

        // Trimming the unused extra space of the field
        val endIconView = fieldLayout.findViewById<View>(R.id.text_input_end_icon)
        // Shrinks the end icon's touch area down to the shared control minimum size; requestLayout
        // makes the new minimums take effect.
        val minimumSize = endIconView.resources.getDimensionPixelSize(R.dimen.zuia_control_min_size)
        endIconView.apply {
            minimumWidth = minimumSize
            minimumHeight = minimumSize

            requestLayout()
        }

        textWatcher = null

        // Draws the default rendering so the label, hint and listeners are set up before any
        // caller renders.
        render { rendering }
    }

    private fun renderEmailField(fieldRendering: FieldRendering.EmailFieldRendering<*>) {
        // E-mail class bits give an address keyboard; the end icon stays hidden for typed fields.
        fieldInput.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
            InputType.TYPE_CLASS_TEXT
        // Text is set before the watcher is attached, so filling in the stored value does not
        // trigger the change callbacks.
        fieldInput.setText(fieldRendering.state.email)
        fieldLayout.isEndIconVisible = false
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val updatedRendering = fieldRendering.copy(state = fieldRendering.state.copy(email = s.toString()))
                // The stored rendering is replaced before validating, so later focus-driven
                // validate(true) calls see the typed value.
                rendering = updatedRendering
                // With includeFocus true and the input focused, typing clears any error instead of
                // showing one while the user is still editing.
                validate(rendering.state, true)
                fieldRendering.onEmailChanged(
                    updatedRendering.state.email ?: StringLookup.lookupSecureString("30136")
                )
                fieldRendering.onStateChanged(updatedRendering.state)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }
        fieldInput.addTextChangedListener(textWatcher)
        // On focus change the callback runs first, then the field is revalidated; once focus
        // leaves, the focus exemption no longer applies and a wrong address shows its error.
        fieldInput.setOnFocusChangeListener { _, hasFocus ->
            fieldRendering.onFieldFocusChanged(hasFocus)
            updateBackground(!validate(true))
        }
    }

    private fun renderTextField(fieldRendering: FieldRendering.TextFieldRendering<*>) {
        // Same flow as the e-mail field, with the typed value stored in text and reported through
        // onTextChanged.
        fieldInput.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        fieldInput.setText(fieldRendering.state.text)
        fieldLayout.isEndIconVisible = false
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The copy is made from the rendering captured when this field was rendered, so
                // only the text changes; other state fields keep their values from that render.
                val updatedRendering = fieldRendering.copy(state = fieldRendering.state.copy(text = s.toString()))
                rendering = updatedRendering

                validate(rendering.state, true)
                fieldRendering.onTextChanged(
                    updatedRendering.state.text ?: StringLookup.lookupSecureString("30134")
                )
                fieldRendering.onStateChanged(updatedRendering.state)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }
        fieldInput.addTextChangedListener(textWatcher)
        fieldInput.setOnFocusChangeListener { _, hasFocus ->
            fieldRendering.onFieldFocusChanged(hasFocus)
            // Example: minLength 3, text "ab", focus lost, so validate shows the minimum-length
            // error, returns false, and the box is painted with the error color.
            updateBackground(!validate(true))
        }
    }

    // Select fields show a read-only dropdown of the options
    private fun renderSelectField(fieldRendering: FieldRendering.SelectRendering<*>) {
        // Turns the end icon into a dropdown arrow that opens the option list.
        fieldLayout.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU)

        // The popup gets a thin outline in colorOnSurface at 12% alpha and rounded corners
        // matching message cells.
        val dropDownMaterialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context)
        with(dropDownMaterialShapeDrawable) {
            strokeWidth = resources.getDimension(R.dimen.zuia_divider_size)
            strokeColor = ColorStateList.valueOf(
                withAlpha(
                    resolveColor(context, R.attr.colorOnSurface),
                    0.12f
                )
            )
            setCornerSize(resources.getDimension(R.dimen.zuia_message_cell_radius))
        }

        fieldInput.setDropDownBackgroundDrawable(dropDownMaterialShapeDrawable)
        // Adapter items are the option labels in the order of state.options, so a clicked position
        // indexes straight back into that list.
        fieldInput.setAdapter(
            ArrayAdapter(
                context,
                R.layout.zuia_item_field_option,
                fieldRendering.state.options.map { it.label }
            )
        )
        // Shows the first selected option's label; passing false keeps the dropdown from filtering
        // its options by this text.
        fieldInput.setText(
            fieldRendering.state.select.firstOrNull()?.label ?: StringLookup.lookupSecureString("30181"),
            false
        )
        // Picking an option replaces the selection with a one-item list, so only a single choice
        // is ever held.
        fieldInput.setOnItemClickListener { _, _, position, _ ->
            val updatedRendering = fieldRendering.copy(
                state = fieldRendering.state.copy(select = listOf(fieldRendering.state.options[position]))
            )
            rendering = updatedRendering

            validate(updatedRendering.state, includeFocus = true)
            updatedRendering.onStateChanged(updatedRendering.state)
            updatedRendering.onSelected(updatedRendering.state.select)
        }
        fieldInput.setOnFocusChangeListener { _, _ ->
            validate(true)
            updateBackground(!validate(true))
        }
        // No input type, no key listener and no soft keyboard make the field read-only; the value
        // can change only through the dropdown.
        fieldInput.inputType = InputType.TYPE_NULL
        fieldInput.keyListener = null
        fieldInput.showSoftInputOnFocus = false
    }

    /**
     * Returns false so validators can return its result directly as a failed check.
     */
    private fun renderError(error: String): Boolean {
        messageReceiptView.render {
            Rendering.RenderingBuilder()
                .state {
                    MessageReceipt.MessageReceiptBuilder()
                        .label(error)
                        .messageReceiptPosition(MessageReceiptPosition.INBOUND_FAILED)
                        .build()
                }.build()
        }

        updateBackground(true)
        return false
    }

    /**
     * Returns true so validators can return its result directly as a passed check.
     */
    private fun clearError(): Boolean {
        messageReceiptView.render {
            Rendering.RenderingBuilder().build()
        }
        updateBackground(false)
        return true
    }

    /**
     * Revalidates the current state. With the default false, a focused field is fully checked
     * instead of being exempt.
     */
    internal fun validate(includeFocus: Boolean = false): Boolean = validate(rendering.state, includeFocus)

    /**
     * An error wins over focus. A focused valid field gets a border in the state's borderColor or
     * the accent color, and any other field gets the plain background.
     */
    private fun updateBackground(hasError: Boolean) {
        when {
            hasError -> {
                fieldLayout.applyBackground(
                    resolveColor(context, R.attr.colorError)
                )
            }
            fieldInput.hasFocus() -> {
                val borderColor = rendering.state.borderColor
                    ?: resolveColor(context, R.attr.colorAccent)
                fieldLayout.applyBorder(borderColor)
            }
            else -> fieldLayout.applyBackground()
        }
    }

    private fun validate(formField: FormField.TextFieldState, includeFocus: Boolean): Boolean {
        val inputActive = fieldInput.hasFocus()
        // Checks run in order, so an overlong text fails even while focused. Example: maxLength
        // 10, minLength 2, unfocused text "a" has length 1, which is not over 10 and not zero but
        // is under 2, so the minimum error is shown.
        val fieldTextLength = (formField.text ?: StringLookup.lookupSecureString("30187")).length
        return when {
            fieldTextLength > formField.maxLength -> {
                renderError(
                    resources.getString(
                        R.string.zuia_form_field_max_character_error,
                        formField.maxLength
                    )
                )
            }
            includeFocus && inputActive -> clearError()
            fieldTextLength == 0 -> renderError(resources.getString(R.string.zuia_form_field_required_label))
            fieldTextLength < formField.minLength -> {
                renderError(
                    resources.getString(
                        R.string.zuia_form_field_min_character_error,
                        formField.minLength
                    )
                )
            }
            else -> clearError()
        }
    }

    /**
     * A select field fails only when nothing is selected, unless the check is skipped for focus.
     */
    private fun validate(formField: FormField.SelectField, includeFocus: Boolean): Boolean {
        val inputActive = fieldInput.hasFocus()
        return when {
            includeFocus && inputActive -> clearError()
            formField.select.isEmpty() -> {
                renderError(
                    resources.getString(R.string.zuia_form_field_required_label)
                )
            }
            else -> clearError()
        }
    }

    private fun validate(
        formField: FormField.EmailField,
        includeFocus: Boolean
    ): Boolean {
        // A regex match passes at once; a non-matching value is reported as missing when null or
        // blank, else as an invalid address.
        val inputActive = fieldInput.hasFocus()
        return if (includeFocus && inputActive) {
            clearError()
        } else {
            when {
                EmailValidator.EMAIL_REGEX.matches(
                    formField.email ?: StringLookup.lookupSecureString("30183")
                ) -> clearError()
                formField.email.isNullOrBlank() -> {
                    renderError(resources.getString(R.string.zuia_form_field_required_label))
                }
                else -> {
                    renderError(
                        resources.getString(R.string.zuia_form_field_invalid_email_error)
                    )
                }
            }
        }
    }

    /**
     * Dispatches on the state's kind; each branch returns true when valid.
     */
    private fun validate(formField: FormField, includeFocus: Boolean) = when (formField) {
        is FormField.TextFieldState -> validate(formField, includeFocus)
        is FormField.EmailField -> validate(formField, includeFocus)
        is FormField.SelectField -> validate(formField, includeFocus)
    }

    override fun render(renderingUpdate: (FieldRendering<*>) -> FieldRendering<*>) {
        // The update function receives the current rendering, so callers can copy it and change
        // just some of its values.
        rendering = renderingUpdate(rendering)

        // A border color in the state overrides the box stroke colors set up in the constructor.
        rendering.state.borderColor?.let { fieldLayout.setBoxStrokeColor(it) }

        // remove error icon always
        fieldLayout.errorIconDrawable = null

        // Label section
        fieldLabel.text = rendering.state.label
        // A blank or null label hides the label view and drops its bottom margin to zero, so no
        // gap is left above the input.
        val hasLabel = rendering.state.label?.isNotBlank() == true
        fieldLabel.isVisible = hasLabel
        with(fieldLabel.layoutParams as ViewGroup.MarginLayoutParams) {
            bottomMargin =
                if (rendering.state.label.isNullOrBlank()) 0 else resources.getDimensionPixelSize(R.dimen.zuia_spacing_small)
            fieldLabel.layoutParams = this
        }

        // Detaches the previous watcher before the per-kind method adds a new one, so old watchers
        // do not stay attached and fire alongside it.
        fieldInput.removeTextChangedListener(textWatcher)
        fieldInput.hint = rendering.state.placeholder
        fieldInput.setOnFocusChangeListener { _, _ ->
            validate(rendering.state, true)
            updateBackground(!validate(true))
        }

        // The per-kind methods set the input type, text and their own focus listener for the
        // field's kind.
        when (val fieldRendering = rendering) {
            is FieldRendering.TextFieldRendering<*> -> renderTextField(fieldRendering)
            is FieldRendering.EmailFieldRendering<*> -> renderEmailField(fieldRendering)
            is FieldRendering.SelectRendering<*> -> renderSelectField(fieldRendering)
        }
    }

    /**
     * Focus is forwarded to the input, with or without a previously focused rect.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus goes straight to the inner input, so focusing this view puts the cursor in the
        // field.
        return fieldInput.requestFocus(direction, previouslyFocusedRect)
    }

    // The state of the child views is not saved or restored on its own
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state enters the container; the inflated children are not saved
        // through it.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Restores only this view's own state, matching the save above.
        dispatchThawSelfOnly(container)
    }
}
