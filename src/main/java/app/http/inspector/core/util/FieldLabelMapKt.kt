/*
 * Pairs a form field's label with a subtype-specific value in a FieldResponse; toLabelText is the
 * public entry and only delegates to buildLabelText.
 */
package app.http.inspector.core.util

import app.crypto.StringLookup
import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import priravan.ui.u7f4c2886.k4b6c881c.form.FieldResponse

private fun FormField.buildLabelText(): FieldResponse {
  val label = this.label
  // A select with no options falls back to a looked-up string.
  return when (this) {
    is FormField.FieldConfig -> FieldResponse(label, text)
    is FormField.EmailField -> FieldResponse(label, email)
    is FormField.SelectField -> FieldResponse(
      label,
      select.firstOrNull()?.label
        ?: StringLookup.lookupSecureString("29702")
    )
  }
}

fun FormField.toLabelText(): FieldResponse {
  return buildLabelText()
}
