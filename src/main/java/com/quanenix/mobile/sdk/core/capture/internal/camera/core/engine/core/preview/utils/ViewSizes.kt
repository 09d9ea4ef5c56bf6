package com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.utils

import android.util.Size
import android.view.View

/** The view's laid-out size. */
internal fun View.size(): Size = Size(width, height)
