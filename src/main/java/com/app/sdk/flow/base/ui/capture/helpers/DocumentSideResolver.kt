package com.app.sdk.flow.base.ui.capture.helpers

import android.content.Intent
import app.crypto.StringLookup

/** Which side of the document a capture intent asks for (the extra `createIntent` writes). */
object DocumentSideResolver {
    fun getIsDocumentFrontSide(intent: Intent, default: Boolean): Boolean =
        intent.getBooleanExtra(StringLookup.lookup("13432"), default)
}
