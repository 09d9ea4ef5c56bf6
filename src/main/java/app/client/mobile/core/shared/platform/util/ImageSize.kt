package app.client.mobile.core.shared.platform.util

/** An image's width and height in pixels. */
data class ImageSize(val width: Int, val height: Int)
