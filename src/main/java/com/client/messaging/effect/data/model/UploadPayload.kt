/*
 * Groups an author, a metadata container and a file attachment into one value.
 */
package com.client.messaging.effect.data.model

import sdk.conversation.core.model.Author

data class UploadPayload(
  val author: Author,
  val metadata: MetadataContainer,
  val upload: FileAttachment,
)
