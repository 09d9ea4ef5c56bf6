/*
 * Holds an image message bubble's display state as an immutable data class, built through a
 * builder whose setters each replace the held state with a copy. toBuilder seeds a builder from an
 * existing cell, so edits never change the original.
 */
package messaging.ui.conversation.cell.image

import android.net.Uri
import app.crypto.StringLookup

/**
 * messageText and errorText default to the same StringLookup string; the builder can set
 * messageText to null but not errorText.
 */
data class ImageMessageCell(
    internal val uri: Uri? = null,
    internal val localUri: Uri? = null,
    internal val imageType: String? = null,
    internal val messageText: String? = StringLookup.lookupSecureString("30508"),
    internal val isError: Boolean = false,
    internal val isPending: Boolean = false,
    internal val textColor: Int? = null,
    internal val backgroundColor: Int? = null,
    internal val errorText: String? = StringLookup.lookupSecureString("30508"),
    internal val imageCellDirection: BubbleStyle = BubbleStyle.INBOUND_SINGLE
) {
    /** Builds an [ImageMessageCell] by copying the current state with each changed field. */
    class ImageMessageCellBuilder(
        private var state: ImageMessageCell = ImageMessageCell()
    ) {
        fun uri(uri: Uri) = apply { state = state.copy(uri = uri) }
        fun localUri(localUri: Uri) = apply { state = state.copy(localUri = localUri) }
        fun imageType(imageType: String) = apply { state = state.copy(imageType = imageType) }
        fun messageText(messageText: String?) = apply { state = state.copy(messageText = messageText) }
        fun textColor(color: Int) = apply { state = state.copy(textColor = color) }
        fun backgroundColor(color: Int) = apply { state = state.copy(backgroundColor = color) }
        fun errorText(errorText: String) = apply { state = state.copy(errorText = errorText) }
        fun imageCellDirection(imageCellDirection: BubbleStyle) = apply { state = state.copy(imageCellDirection = imageCellDirection) }
        fun build() = state
    }

    /**
     * The builder has no setters for isError and isPending, so they keep this cell's values; a
     * fresh builder keeps both false.
     */
    fun toBuilder() = ImageMessageCellBuilder(this)
}
