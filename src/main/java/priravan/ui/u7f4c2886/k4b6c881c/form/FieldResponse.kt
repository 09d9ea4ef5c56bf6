/*
 * Pairs a form field's label with the answer given to it.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

data class FieldResponse(val label: String, val response: String)
