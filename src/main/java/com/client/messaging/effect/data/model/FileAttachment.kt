/*
 * Bundles a file's URI, display name, byte size and MIME type.
 */
package com.client.messaging.effect.data.model

data class FileAttachment(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
)
