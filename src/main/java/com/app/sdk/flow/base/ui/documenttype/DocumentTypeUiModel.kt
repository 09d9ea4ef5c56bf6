/*
 * Holds the integer values a document-type screen uses for its front and back capture labels and
 * readability prompts, with an optional icon defaulting to zero.
 */
package com.app.sdk.flow.base.ui.documenttype

data class DocumentTypeUiModel(
    var uppercaseLabel: Int?,
    var captureFrontPrimaryLabel: Int,
    var captureBackPrimaryLabel: Int,
    var captureFrontSecondaryLabel: Int,
    var captureBackSecondaryLabel: Int,
    var readabilityCheckLabel: Int,
    var readabilityConfirmationLabel: Int,
    var readabilityDiscardLabel: Int,
    var icon: Int = NO_ICON
) {
    companion object {
        private const val NO_ICON = 0
    }
}
