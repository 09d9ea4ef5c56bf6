package com.dallavex.android.sdk.core.ui.nfc.scan

import androidx.annotation.StringRes
import com.app.sdk.flow.base.DocumentType
import com.dallavex.android.sdk.core.R

/** The NFC screen's prompt: its texts, its two actions, and whether the second one (skip) shows. */
data class ScanPrompt(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val primaryActionResId: Int,
    @StringRes val secondaryActionResId: Int,
    val secondaryButtonVisible: Boolean
) {
    companion object {
        /** Asks for the chip scan of a document of [documentType]. */
        fun scan(documentType: DocumentType, skippable: Boolean) = ScanPrompt(
            if (documentType == DocumentType.PASSPORT) R.string.nfc_scan_title_passport else R.string.nfc_scan_title_card,
            R.string.nfc_scan_subtitle,
            R.string.nfc_scan_start,
            R.string.nfc_scan_skip,
            skippable
        )

        /** The device's NFC is off: asks to turn it on. */
        fun enableNfc(skippable: Boolean) = ScanPrompt(
            R.string.nfc_off_title,
            R.string.nfc_off_subtitle,
            R.string.nfc_off_continue,
            R.string.nfc_scan_skip,
            skippable
        )
    }
}
