package com.mobile.client.android.core.common.view

/** A view's size in pixels. */
data class ViewSize(val width: Int, val height: Int)
