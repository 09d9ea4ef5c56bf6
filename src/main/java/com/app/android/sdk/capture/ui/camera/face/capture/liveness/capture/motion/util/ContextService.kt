package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util

import android.content.Context

/** Holds the Context the motion capture screens work in. */
class ContextService(val context: Context)
