package com.app.sdk.flow.base.util

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/**
 * Returns the last child matching the requested kind: an [ImageButton] when [isBackButton] is true,
 * otherwise a [TextView], whose accessibility importance is updated when [isImportantForAccessibility] is given.
 */
private fun findToolbarChild(
    isBackButton: Boolean,
    toolbar: Toolbar,
    isImportantForAccessibility: Int? = null
): View? {
    // Holds the last child of the requested kind seen so far, whether that is a TextView or an
    // ImageButton; stays null when none match.
    var backButton: View? = null
    for (i in 0 until toolbar.childCount) {
        val child = toolbar.getChildAt(i)
        when {
            child is TextView && !isBackButton -> {
                // Importance is applied to every TextView child as the scan passes it, not only to
                // the one finally returned.
                if (isImportantForAccessibility != null) {
                    child.setImportantForAccessibility(isImportantForAccessibility)
                }
                backButton = child
            }
            child is ImageButton && isBackButton -> backButton = child
        }
    }
    return backButton
}

/**
 * Finds the first child [TextView] in the [Toolbar] and invokes an [action] on it.
 */
internal inline fun Toolbar.withFirstTextView(
	action: TextView.() -> Unit
) = children
	.filterIsInstance<TextView>()
	.firstOrNull()
	?.action()

/**
 * Sets the toolbar title to be not important for accessibility. In this way,
 * this title will be ignored by accessibility services.
 */
internal fun Toolbar.setTitleNotImportantForAccessibility() {
	// The returned view is discarded, so the effect is that every TextView child is hidden from
	// accessibility services.
	findToolbarChild(isBackButton = false, this, View.IMPORTANT_FOR_ACCESSIBILITY_NO)
}
