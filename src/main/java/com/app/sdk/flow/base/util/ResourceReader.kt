/*
 * Reads a raw resource fully as UTF-8 text, closing the stream even if reading throws.
 */
package com.app.sdk.flow.base.util

import android.content.Context
import androidx.annotation.RawRes
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal class ResourceReader(
	private val context: Context
) {

	fun read(@RawRes resId: Int): String {
		return context.resources
			.openRawResource(resId)
			.bufferedReader()
			.use { it.readText() }
	}
}
