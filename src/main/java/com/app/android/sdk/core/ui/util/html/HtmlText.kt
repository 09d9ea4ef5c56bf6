package com.app.android.sdk.core.ui.util.html

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [html] with its markup applied. */
fun TextView.setTextFromHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
