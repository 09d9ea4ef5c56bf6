package com.app.sdk.flow.base.util

import java.io.File

/** Temp-file helpers for image processing. */
internal object FileUtils {

    /** Writes [data] to a new file in the temp directory and returns it; the caller deletes it. */
    fun createTempFile(data: ByteArray): File =
        File.createTempFile("img", ".jpg").apply { writeBytes(data) }

    fun fileToByteArray(file: File): ByteArray = file.readBytes()
}
