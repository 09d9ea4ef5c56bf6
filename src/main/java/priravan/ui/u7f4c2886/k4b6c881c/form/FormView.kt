package priravan.ui.u7f4c2886.k4b6c881c.form

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import sdk.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.applyDefaultSpacing
import sdk.ui.android.utils.debounceClick as debouncedClick

/**
 * [Renderable] view showing a list of form fields and a submit button.
 */
internal class FormView<T>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<FormRendering<T>> {

    /**
     * Current form state
     */
    private var rendering = FormRendering<T>()

    /**
     * List of each field's current state value.
     * Note: The ordering of this list should always be kept in sync with the [fieldViews]
     */
    private val fieldStates = mutableListOf<T>()

    /**
     * List of [FormFieldView] instances in this form
     */
    private val fieldViews = mutableListOf<FormFieldView>()

    private val submitClickListener = debouncedClick {
        val validFields = fieldViews.filter { it.validate() }
        // True only when every field passes, and also when the form has no fields, which reports
        // an empty list.
        if (validFields.containsAll(fieldViews)) {
            // Report form complete
            rendering.onFormCompleted(fieldStates.toList())
            // Clear focus
            fieldViews.forEach { it.clearFocus() }
        } else {
            // While a submission is pending, an invalid form moves no focus.
            if (!rendering.state.pending) {
                // Focus the first invalid field
                val invalidField = fieldViews.first { !it.validate() }
                invalidField.requestFocus()
            }
        }
    }

    private val fieldsContainer: LinearLayout
    private val submitButton: LoadingButton

    /**
     * Initialize the [fieldsContainer] and [submitButton] references.
     */
    init {
        // Inflate the layout
        inflate(context, R.layout.zuia_view_form, this)
        fieldsContainer = findViewById(R.id.zuia_form_fields_container)
        submitButton = findViewById(R.id.zuia_submit_button)
        // Apply default spacing between views in the form
        applyDefaultSpacing(findViewById(R.id.zuia_form_layout))
    }

    /**
     * Renders the form fields and the submit button.
     *
     * Clicks on the submit button are intercepted to validate the form and report
     * the field states through onFormCompleted.
     */
    override fun render(renderingUpdate: (FormRendering<T>) -> FormRendering<T>) {
        rendering = renderingUpdate(rendering)

        // Render the state of the submit button
        submitButton.render {
            it.toBuilder().state { state ->
                state.copy(
                    isLoading = rendering.state.pending,
                    text = resources.getString(R.string.zuia_form_send_button)
                )
            }.build()
        }

        // Intercept click on submit button to check form
        submitButton.setOnClickListener(submitClickListener)
        // Taps are not accepted while a submission is pending.
        submitButton.isClickable = !rendering.state.pending

        // With no accent color, the button keeps its current background.
        rendering.state.colorAccent?.let {
            submitButton.setBackgroundColor(it.toInt())
        }

        // Rebuild the fields and their states
        fieldsContainer.removeAllViews()
        // Clearing both lists together keeps indexes in fieldStates and fieldViews matching;
        // clearing only one would send values for the wrong field.
        fieldViews.clear()
        fieldStates.clear()
        // Filled before any field view exists, so the index captured by each change callback
        // always points at a slot that exists.
        fieldStates.addAll(rendering.fieldRenderings.map { it.normalizedState })
        rendering.fieldRenderings.forEachIndexed { index, fieldRenderingState ->
            // Create widget
            val fieldView = FormFieldView(context)
            fieldView.render { _ ->
                    // Intercept changed values on field to update state
                    FieldStreams.subscribeFocus(
                        FieldStreams.onFocusNext(
                            FieldStreams.onValueChanged(
                                FieldStreams.bindAccent(fieldRenderingState, rendering.state.colorAccent),
                                { fieldState ->
                                    // Update state
                                    fieldStates[index] = fieldState
                                    // Trigger callback for the parent form
                                    rendering.onFormChanged(fieldStates)
                                }
                            ),
                            onFocusNext = {
                                fieldViews.getOrNull(index + 1)?.requestFocus()
                            }
                        ),
                        rendering.onFormFocusChanged
                    )
                }
            // The next-field focus callback looks fields up by index here, so the last field finds
            // nothing and moves focus nowhere.
            fieldViews.add(fieldView)
            fieldsContainer.addView(
                fieldView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every field, including the last, gets the extra-large bottom margin.
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.zuia_vertical_spacing_xlarge)
                }
            )
        }

        // With no fields there is no last input to take the send action, and last() would throw.
        if (fieldViews.isEmpty()) return

        // Finally intercept the send action
        fieldViews.last()
            .findViewById<EditText>(R.id.zuia_field_input)
            .apply {
                // Intercept last field user input to act like we've clicked on the button
                imeOptions = EditorInfo.IME_ACTION_SEND
                // Only the send action submits; returning false for any other action lets the
                // default handling run.
                setOnEditorActionListener { _, actionId, _ ->
                    return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // Routes through the same debounced listener as a tap, so validation and
                        // pending handling stay in one place.
                        submitButton.performClick()
                        true
                    } else false
                }
            }
    }
}
