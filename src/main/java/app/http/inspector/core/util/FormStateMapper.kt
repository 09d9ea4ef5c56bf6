/*
 * Turns a list of model form fields into update functions for a form UI. The first function
 * ignores the rendering it is given and builds a fresh one from the captured fields, with optional
 * colour accent, pending flag and the completion and focus callbacks. Text, email and select
 * fields become renderings, and any other field kind is left out. The second function likewise
 * discards the state it receives and returns a response state holding one label text per field.
 */
package app.http.inspector.core.util

import app.crypto.StringLookup
import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import priravan.ui.u7f4c2886.k4b6c881c.form.FieldRendering
import priravan.ui.u7f4c2886.k4b6c881c.form.FormField as UiFormField
import priravan.ui.u7f4c2886.k4b6c881c.form.FormRendering
import priravan.ui.u7f4c2886.k4b6c881c.form.FormRenderingState
import priravan.ui.u7f4c2886.k4b6c881c.form.FieldResponses as FormResponseState
import priravan.ui.u7f4c2886.k4b6c881c.form.SelectOption

object FormStateMapper {
    /**
     * The returned lambda ignores its argument, so each call rebuilds the whole rendering from the
     * fields captured here. colorAccent and pending are passed to copy by position, so their order
     * must match that method's first two parameters.
     */
    fun formRenderingUpdate(
        fields: List<FormField>,
        onFormCompleted: (List<FormField>) -> Unit,
        onFormFocusChanged: (Boolean) -> Unit,
        colorAccent: Int?,
        pending: Boolean
    ): (FormRendering<FormField>) -> FormRendering<FormField> =
        { _ ->
            FormRendering.Builder<FormField>()
                .state { it.copy(colorAccent, pending) }
                .fieldRenderings(
                    fields.mapNotNull { field ->
                        // Each rendering maps UI changes back to the model field and builds its UI state from the model
                        when (field) {
                            is FormField.FieldConfig -> {
                                // A null text from the UI is replaced by a looked-up string rather
                                // than by the field's current text.
                                FieldRendering.TextFieldRendering
                                    .TextFieldBuilder {
                                        field.copy(
                                            text = it.text
                                                ?: StringLookup.lookupSecureString("29609")
                                        )
                                    }
                                    .state {
                                        // The model's minSize and maxSize become the UI's length
                                        // limits, so any limit checking happens in the UI state.
                                        UiFormField.TextFieldState.Builder().minLength(field.minSize).maxLength(field.maxSize)
                                            .placeholder(field.placeholder).label(field.label)
                                            .text(field.text).build()
                                    }
                                    .build()
                            }

                            is FormField.EmailField -> {
                                // A null email from the UI is handled the same way as text, using
                                // a different lookup key.
                                FieldRendering.EmailFieldRendering
                                    .EmailFieldBuilder {
                                        field.copy(
                                            email = it.email
                                                ?: StringLookup.lookupSecureString("29618")
                                        )
                                    }
                                    .state {
                                        UiFormField.EmailField.Builder().label(field.label)
                                            .placeholder(field.placeholder).email(field.email)
                                            .build()
                                    }
                                    .build()
                            }

                            is FormField.SelectField -> {
                                FieldRendering.SelectRendering
                                    .SelectBuilder {
                                        // Keeps the model options whose name matches an id in the
                                        // UI selection, in the order of the options. For example,
                                        // options a, b, c with c and a selected give [a, c].
                                        // Unknown ids are dropped, and repeated ids add nothing.
                                        field.copy(
                                            select = field.options.filter { option -> it.select.map { it.id }.contains(option.name) }
                                        )
                                    }
                                    .state {
                                        // Options and the current selection both use the option
                                        // name as the SelectOption id, which lets the name-to-id
                                        // match above work.
                                        UiFormField.SelectField.Builder()
                                            .label(field.label)
                                            .placeholder(field.placeholder)
                                            .options(field.options.map { SelectOption(it.name, it.label) })
                                            .select(field.select.map { SelectOption(it.name, it.label) })
                                            .build()
                                    }
                                    .build()
                            }

                            else -> null
                        }
                    }
                )
                .onFormCompleted(onFormCompleted)
                .onFormFocusChanged(onFormFocusChanged)
                .build()
        }

    /**
     * Unlike formRenderingUpdate, this maps every field, including kinds that get no rendering,
     * and keeps the list order.
     */
    fun formResponseRenderingUpdate(fields: List<FormField>): (FormRenderingState) -> FormRenderingState =
        { _ ->
            FormRenderingState.Builder()
                .state {
                    FormResponseState.Builder()
                        .fieldResponses(fields.map { field -> field.toLabelText() })
                        .build()
                }
                .build()
        }
}
