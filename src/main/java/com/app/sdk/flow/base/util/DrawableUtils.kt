package com.app.sdk.flow.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Returns the requested drawable based off the given [resId], if there is any.
 */
@Suppress("nothing_to_inline")
inline fun getDrawable(
	context: Context,
	@DrawableRes resId: Int
): Drawable? = AppCompatResources.getDrawable(context, resId)
