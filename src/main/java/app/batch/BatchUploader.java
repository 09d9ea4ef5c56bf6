package app.batch;

/**
 * Transfers an encoded batch to a remote server.
 */
public interface BatchUploader {

  /**
   * Uploads the batch.
   *
   * @param encodedBatch The batch of encoded events
   * @return The upload result
   * @throws UploadScheduler.UploadException If the upload failed
   */
  RemoteConfig uploadBatch(EventBatch encodedBatch) throws UploadScheduler.UploadException;
}
