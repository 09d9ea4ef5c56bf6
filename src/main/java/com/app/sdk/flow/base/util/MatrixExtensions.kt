package com.app.sdk.flow.base.util

import android.graphics.Matrix

/** Mirrors an image of [width] x [height] left to right, about its centre. */
fun Matrix.flipHorizontally(width: Int, height: Int) {
    postScale(-1f, 1f, width / 2f, height / 2f)
}
