package com.dallavex.android.sdk.capture.internal.config

import com.valvono.android.sdk.capture.document.tracking.DocumentCaptureTracker

/** The tracker of the document-capture graph, where tracking is off. */
object NoOpDocumentCaptureTracker : DocumentCaptureTracker
