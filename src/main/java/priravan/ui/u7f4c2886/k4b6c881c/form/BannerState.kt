/*
 * Holds a banner's text, loading flag and optional background color as an immutable value, edited
 * through a Builder.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

import app.crypto.StringLookup

data class BannerState(
    internal val text: String = StringLookup.lookupSecureString("30246"),
    internal val isLoading: Boolean = false,
    internal val backgroundColor: Int? = null
) {
    fun toBuilder() = Builder(this)

    /**
     * Each setter swaps in a modified copy and returns the builder for chaining; build returns the
     * latest copy.
     */
    class Builder(private var state: BannerState = BannerState()) {
        fun text(text: String) = apply { state = state.copy(text = text) }

        fun isLoading(isLoading: Boolean) = apply { state = state.copy(isLoading = isLoading) }

        fun backgroundColor(color: Int) =
            apply { state = state.copy(backgroundColor = color) }

        fun build() = state
    }
}
