package app.batch;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringLookup;

/**
 * In memory {@link BatchStore}: creates {@link InMemoryEventBatch}es and has no pending
 * batches to load.
 *
 *
 */
public class BatchStorage implements BatchStore
{
    @Override
    public EventBatch createBatch(final BatchHeader batchHeader) {
        return new InMemoryEventBatch(batchHeader);
    }

    @Override
    public List<BatchHeader> findPendingBatchIDs() {
        // A fresh list each call, so callers may change it without affecting this store.
        return new ArrayList<>();
    }

    @Override
    public EventBatch loadPendingBatch(final BatchHeader batchHeader) {
        // Never reached in normal use, since findPendingBatchIDs always returns an empty list.
        throw new UnsupportedOperationException(StringLookup.lookupSecureString("7979"));
    }
}
