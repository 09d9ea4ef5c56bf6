/*
 * Acts as a function that overwrites any layout params with the fixed width and height given at
 * construction.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.view.ViewGroup

internal class LayoutParamsSizer(
    private val viewWidth: Int,
    private val viewHeight: Int
) : (ViewGroup.LayoutParams) -> Unit {

    override fun invoke(params: ViewGroup.LayoutParams) {
        params.height = viewHeight
        params.width = viewWidth
    }
}
