package priravan.ui.u7f4c2886.k4b6c881c.form

/** One option of a select field: its id and the label shown. */
data class SelectOption(val id: String, val label: String)
