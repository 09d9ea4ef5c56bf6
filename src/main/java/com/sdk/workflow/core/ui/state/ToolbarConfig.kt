/*
 * Toolbar settings: the back button defaults to hidden, and the title is looked up whenever none
 * is passed.
 */
package com.sdk.workflow.core.ui.state

import app.crypto.StringLookup

data class ToolbarConfig(
    val showBackButton: Boolean = false,
    val toolbarTitle : String = StringLookup.decode("19424")
) {
    override fun toString(): String {
        return StringLookup.decode("19426") + showBackButton + StringLookup.decode("19427") + toolbarTitle + ")"
    }
}
