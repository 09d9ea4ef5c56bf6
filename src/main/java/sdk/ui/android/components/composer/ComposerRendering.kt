/*
 * Bundles a composer's send, attach and typing callbacks with its ComposerState into one snapshot
 * whose fields are fixed at construction. A ComposerRenderingBuilder gathers the values, build()
 * copies them into a new rendering, and toBuilder() copies them back so a caller can change one
 * handler or the state and keep the rest.
 */
package sdk.ui.android.components.composer

import app.crypto.StringDecoder.decode
import sdk.logging.Logger

class ComposerRendering(builder: ComposerRenderingBuilder) {

	internal val onSendButtonClicked: (input: String) -> Unit
	internal val onAttachButtonClicked: (inputState: Int) -> Unit
	internal val onTyping: () -> Unit
	internal val state: ComposerState

	/**
	 * A rendering made this way has the builder's logging handlers and a default ComposerState().
	 */
	constructor() : this(ComposerRenderingBuilder())

	init {
		onSendButtonClicked = builder.onSendButtonClicked
		onAttachButtonClicked = builder.onAttachButtonClicked
		onTyping = builder.onTyping
		state = builder.state
	}

	/**
	 * The new builder shares this rendering's handler lambdas and state object rather than copies
	 * of them.
	 */
	fun toBuilder(): ComposerRenderingBuilder {
		return ComposerRenderingBuilder(this)
	}

	class ComposerRenderingBuilder {

		// Default handlers only log a warning until real ones are set.
		internal var onSendButtonClicked: (input: String) -> Unit =
			{ Logger.w(decode("30037"), decode("30038")) }

		internal var onAttachButtonClicked: (inputState: Int) -> Unit =
			{ Logger.w(decode("30032"), decode("30033")) }

		internal var onTyping: () -> Unit =
			{ Logger.w(decode("30054"), decode("30055")) }

		internal var state: ComposerState = ComposerState()

		constructor()

		constructor(rendering: ComposerRendering = ComposerRendering()) {
			onSendButtonClicked = rendering.onSendButtonClicked
			onAttachButtonClicked = rendering.onAttachButtonClicked
			onTyping = rendering.onTyping
			state = rendering.state
		}

		fun build() = ComposerRendering(this)

		fun onAttachButtonClicked(onAttachButtonClicked: (inputState: Int) -> Unit): ComposerRenderingBuilder {
			this.onAttachButtonClicked = onAttachButtonClicked
			return this
		}

		fun onSendButtonClicked(onSendButtonClicked: (input: String) -> Unit): ComposerRenderingBuilder {
			this.onSendButtonClicked = onSendButtonClicked
			return this
		}

		fun onTyping(onTyping: () -> Unit): ComposerRenderingBuilder {
			this.onTyping = onTyping
			return this
		}

		/**
		 * The update function gets the current state, so chained calls build on each other, e.g.
		 * state { it.toBuilder().enabled(false).build() } keeps every other field.
		 */
		fun state(stateUpdate: (state: ComposerState) -> ComposerState): ComposerRenderingBuilder {
			state = stateUpdate(state)
			return this
		}
	}

	private companion object {
		private val LOG_TAG = decode("30091")
	}
}
