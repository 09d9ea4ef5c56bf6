/*
 * Shows a modal spinner dialog built from one layout that holds two alternative containers, a
 * full-screen panel and a card. The constructor shows one container and hides the other. It then
 * takes the spinner and message views from inside the visible container and sets indeterminate
 * mode and the message text on them. The dialog cannot be cancelled, so the caller must dismiss
 * it.
 */
package com.app.sdk.flow.base.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.progressindicator.CircularProgressIndicator

import com.app.sdk.flow.base.R

import app.crypto.StringLookup

class ProgressDialog(
    context: Context,
    message: String = StringLookup.stringFromJNI("16608"),
    theme: Int,
    isIndeterminate: Boolean = true,
    isFullScreen: Boolean = true
) : Dialog(context, theme) {

    /**
     * Both fields are assigned in either branch of init, so they are always set before use.
     */
    private var progressTextMessage: TextView
    private var progressBar: CircularProgressIndicator

    init {
        setContentView(R.layout.onfido_progress_dialog_layout)

        // Neither an outside touch nor the back key closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        if(isFullScreen) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            findViewById<CardView>(R.id.progressCard).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.progressFull).visibility = View.VISIBLE
            // The lookup goes through the container first because both containers hold views with
            // the same ids, and only the shown container's views should be used.
            progressBar = findViewById<RelativeLayout>(R.id.progressFull)
                .findViewById<View>(R.id.spinner)
                .findViewById(R.id.progress_circular)
            progressTextMessage = findViewById<RelativeLayout>(R.id.progressFull)
                .findViewById<View>(R.id.spinner)
                .findViewById(R.id.progressMessage)
        }else {
            progressBar = findViewById<CardView>(R.id.progressCard)
                .findViewById<View>(R.id.spinner)
                .findViewById(R.id.progress_circular)

            progressTextMessage = findViewById<CardView>(R.id.progressCard)
                .findViewById<View>(R.id.spinner)
                .findViewById(R.id.progressMessage)

            // A transparent window background leaves only the card visible, not a dialog frame
            // around it.
            window?.setBackgroundDrawableResource(android.R.color.transparent)

            findViewById<CardView>(R.id.progressCard).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.progressFull).visibility = View.GONE
        }
        progressBar.isIndeterminate = isIndeterminate

        // An empty message hides the text view, leaving only the spinner.
        if (message.isNotEmpty()){
            progressTextMessage.visibility = View.VISIBLE
            progressTextMessage.text = message
        }
        else{
            progressTextMessage.visibility = View.GONE
        }
    }
}
