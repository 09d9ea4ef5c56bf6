package com.app.sdk.flow.base.platform.util

import app.client.mobile.core.shared.platform.util.ImageSize

/** A JPEG image and its pixel size. */
class ImageResult(val jpegByteArray: ByteArray, val imageSize: ImageSize)
