package app.client.mobile.core.shared.platform.util

/** A picture cut to the capture frame: its JPEG bytes and size. */
class CroppedImage(val imageContent: ByteArray, val dimension: ImageSize)
