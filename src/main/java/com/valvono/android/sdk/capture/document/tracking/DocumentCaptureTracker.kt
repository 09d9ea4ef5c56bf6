package com.valvono.android.sdk.capture.document.tracking

/** The document capture's event tracker, as the document-capture graph hands it (no caller sends it an event). */
interface DocumentCaptureTracker
