package com.dallavex.android.sdk.core.ui.nfc.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.app.client.android.common.core.accessibility.AnnouncementService
import com.app.sdk.flow.base.DocumentType
import com.dallavex.android.sdk.core.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet shown while the chip is scanned: ready (hold the document to the phone), scanning with its
 * progress, success, and the retry hint after an interrupted read. Each change is announced to accessibility
 * services. A dismissal by the user (cancel, back, swipe) goes to [Listener]; [dismissDialog] does not.
 */
class NfcScanBottomDialog(
    context: Context,
    private val documentType: DocumentType,
    private val listener: Listener,
    private val announcementService: AnnouncementService
) {
    interface Listener {
        fun onNfcDialogDismissedByDialog()
    }

    private val view = LayoutInflater.from(context).inflate(R.layout.nfc_scan_bottom_dialog, null)
    private val title = view.findViewById<TextView>(R.id.nfcDialogTitle)
    private val message = view.findViewById<TextView>(R.id.nfcDialogMessage)
    private val progress = view.findViewById<ProgressBar>(R.id.nfcDialogProgress)
    private val action = view.findViewById<Button>(R.id.nfcDialogAction)
    private val dialog = BottomSheetDialog(context).apply {
        setContentView(view)
        setOnCancelListener { listener.onNfcDialogDismissedByDialog() }
    }

    init {
        action.setOnClickListener { dialog.cancel() }
    }

    fun showNfcScanReadyView() = show(
        R.string.nfc_dialog_ready_title,
        if (documentType == DocumentType.PASSPORT) R.string.nfc_dialog_ready_passport else R.string.nfc_dialog_ready_card,
        progressValue = null,
        actionVisible = true
    )

    fun showNfcScanningView(progressValue: Int) =
        show(R.string.nfc_dialog_scanning_title, R.string.nfc_dialog_scanning_message, progressValue, actionVisible = true)

    fun showNfcSuccessView() =
        show(R.string.nfc_dialog_success_title, R.string.nfc_dialog_success_message, progressValue = null, actionVisible = false)

    fun showNfcScanRetry() =
        show(R.string.nfc_dialog_retry_title, R.string.nfc_dialog_retry_message, progressValue = null, actionVisible = true)

    fun dismissDialog() {
        if (dialog.isShowing) dialog.dismiss()
    }

    private fun show(@StringRes titleRes: Int, @StringRes messageRes: Int, progressValue: Int?, actionVisible: Boolean) {
        val changed = title.text != title.context.getString(titleRes)
        title.setText(titleRes)
        message.setText(messageRes)
        progress.visibility = if (progressValue == null) View.GONE else View.VISIBLE
        progress.progress = progressValue ?: 0
        action.visibility = if (actionVisible) View.VISIBLE else View.GONE
        if (!dialog.isShowing) dialog.show()
        if (changed) announcementService.announceString(title.text.toString(), message.text.toString()).subscribe()
    }
}
