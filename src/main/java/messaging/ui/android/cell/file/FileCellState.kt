/*
 * Holds the display data for a file cell: a name, a size in bytes, and optional text, icon and
 * background colours plus a background drawable resource, where null leaves the view's own default
 * in place. StateBuilder keeps one state and replaces it with a data-class copy on each setter, so
 * the state passed to toBuilder is not changed.
 */
package messaging.ui.android.cell.file

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import app.crypto.StringLookup

/**
 * FileCellView reads fileSize as a byte count; the default of 0 is shown as a zero size.
 */
data class FileCellState(
    internal val fileName: String = StringLookup.lookup("30045"),
    internal val fileSize: Long = 0,
    @ColorInt internal val textColor: Int? = null,
    @ColorInt internal val iconColor: Int? = null,
    @ColorInt internal val backgroundColor: Int? = null,
    @DrawableRes internal val backgroundDrawable: Int? = null
) {
    class StateBuilder() {
        private var state: FileCellState = FileCellState()

        constructor(state: FileCellState) : this() {
            this.state = state
        }

        fun fileName(name: String) = apply { this.state = state.copy(fileName = name) }

        fun fileSize(size: Long) = apply { this.state = state.copy(fileSize = size) }

        /**
         * The colour setters take a non-null Int, so once set they cannot be cleared back to null;
         * only backgroundDrawable accepts null.
         */
        fun textColor(@ColorInt color: Int) = apply { this.state = state.copy(textColor = color) }

        fun iconColor(@ColorInt color: Int) = apply { this.state = state.copy(iconColor = color) }

        fun backgroundColor(@ColorInt color: Int) = apply { this.state = state.copy(backgroundColor = color) }

        fun backgroundDrawable(@DrawableRes drawable: Int?) = apply { this.state = state.copy(backgroundDrawable = drawable) }

        /**
         * Returns the currently held instance; because each setter stores a fresh copy, later
         * setter calls do not alter a state already built.
         */
        fun build(): FileCellState = state
    }

    fun toBuilder() = StateBuilder(this)
}
