package com.app.sdk.flow.base.util

/**
 * Extension to convert the signed byte to unsigned
 */
fun Byte.toUnsignedInt(): Int = this.toInt().and(0xFF)

/** Splits the array into consecutive pieces of [chunkSize] bytes; the last may be shorter. */
fun ByteArray.splitIntoChunks(chunkSize: Int): List<ByteArray> =
    (indices step chunkSize).map { copyOfRange(it, minOf(it + chunkSize, size)) }
