/*
 * Immutable values for the conversation header: title, optional description, logo URI and colors,
 * plus a StateBuilder for editing them step by step. When no title is given, the default title is
 * fetched through StringLookup. Each builder setter replaces the builder's held state with a copy
 * that differs in one field, and build returns that state as it stands.
 */
package messaging.ui.android.conversation.header

import android.net.Uri

import androidx.annotation.ColorInt

import app.crypto.StringLookup

/**
 * state, which holds info for rendering conversation header
 */
data class ConversationHeaderState(
    internal val title: String = StringLookup.lookupSecureString("30412"),
    internal val description: String? = null,
    internal val logo: Uri? = null,
    @ColorInt internal val backgroundColor: Int? = null,
    @ColorInt internal val statusBarColor: Int? = null,
) {

    /** A Builder that is initialized with the values from a State. */
    @Suppress("IGK_ILLEGAL_PUBLIC_API_CLASS_TO_INTERNAL")
    class StateBuilder {
        /**
         * Starts at the all-default state, so the no-argument builder yields default values for
         * any field that is not set.
         */
        private var state = ConversationHeaderState()

        /** Start from scratch. */
        constructor()

        /** Start from an existing state. */
        internal constructor(state: ConversationHeaderState) {
            this.state = state
        }

        fun backgroundColor(@ColorInt backgroundColor: Int) =
            apply {
                state = state.copy(backgroundColor = backgroundColor)
            }

        fun build(): ConversationHeaderState = state

        fun description(description: String?) =
            apply {
                state = state.copy(description = description)
            }

        fun logo(logo: Uri?) =
            apply {
                state = state.copy(logo = logo)
            }

        /**
         * Both color setters take a non-null Int, so through the builder a color can be set but
         * not cleared back to null.
         */
        fun statusBarColor(@ColorInt statusBarColor: Int) =
            apply {
                state = state.copy(statusBarColor = statusBarColor)
            }

        fun title(title: String) =
            apply {
                state = state.copy(title = title)
            }
    }

    fun toBuilder(): StateBuilder = StateBuilder(this)
}
