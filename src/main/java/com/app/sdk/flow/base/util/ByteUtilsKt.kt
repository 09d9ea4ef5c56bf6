package com.app.sdk.flow.base.util

/**
 * Extension to convert the signed byte to unsigned
 */
fun Byte.toUnsignedInt(): Int = this.toInt().and(0xFF)
