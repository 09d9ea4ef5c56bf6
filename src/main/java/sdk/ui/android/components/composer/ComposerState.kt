/*
 * Holds the composer's settings as an immutable value whose defaults leave it enabled, camera and
 * gallery on, attachments hidden, View.VISIBLE, length uncapped at Int.MAX_VALUE and button color
 * unset. ComposerStateBuilder holds one ComposerState and each setter swaps in a copy with a
 * single field changed.
 */
package sdk.ui.android.components.composer

import android.view.View

data class ComposerState(
	internal val enabled: Boolean = true,
	internal val cameraSupported: Boolean = true,
	internal val gallerySupported: Boolean = true,
	internal val showAttachment: Boolean = false,
	internal val visibility: Int = View.VISIBLE,
	internal val inputMaxLength: Int = Int.MAX_VALUE,
	internal val buttonColor: Int? = null
) {

	fun toBuilder(): ComposerStateBuilder {
		return ComposerStateBuilder(this)
	}

	class ComposerStateBuilder {

		/**
		 * Replaced, never mutated, so a state already returned by build() stays as it was when
		 * later setters run.
		 */
		private var state: ComposerState

		constructor() {
			state = ComposerState()
		}

		constructor(state: ComposerState) {
			this.state = state
		}

		fun build() = state

		/**
		 * Takes a non-null color, so this builder cannot put buttonColor back to null.
		 */
		fun buttonColor(color: Int): ComposerStateBuilder {
			state = state.copy(buttonColor = color)
			return this
		}

		fun cameraSupported(cameraSupported: Boolean): ComposerStateBuilder {
			state = state.copy(cameraSupported = cameraSupported)
			return this
		}

		fun enabled(enabled: Boolean): ComposerStateBuilder {
			state = state.copy(enabled = enabled)
			return this
		}

		fun gallerySupported(gallerySupported: Boolean): ComposerStateBuilder {
			state = state.copy(gallerySupported = gallerySupported)
			return this
		}

		fun inputMaxLength(value: Int): ComposerStateBuilder {
			state = state.copy(inputMaxLength = value)
			return this
		}

		fun showAttachment(showAttachment: Boolean): ComposerStateBuilder {
			state = state.copy(showAttachment = showAttachment)
			return this
		}

		fun visibility(visibility: Int): ComposerStateBuilder {
			state = state.copy(visibility = visibility)
			return this
		}
	}
}
