/*
 * Abstracts where event batches live: it creates new batches, lists pending batch headers and
 * reloads a pending batch from its header.
 */
package app.batch;

import java.io.IOException;
import java.util.List;

public interface BatchStore {

  EventBatch createBatch(BatchHeader session) throws IOException;

  List<BatchHeader> findPendingBatchIDs() throws IOException;

  EventBatch loadPendingBatch(BatchHeader session) throws IOException;
}
