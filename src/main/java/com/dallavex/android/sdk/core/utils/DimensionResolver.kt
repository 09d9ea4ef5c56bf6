package com.dallavex.android.sdk.core.utils

import android.content.Context
import androidx.annotation.DimenRes

/** Reads a dimension resource in pixels. */
object DimensionResolver {
    fun resolve(context: Context, @DimenRes dimenRes: Int): Float = context.resources.getDimension(dimenRes)
}
