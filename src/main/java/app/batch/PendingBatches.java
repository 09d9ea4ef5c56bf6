/*
 * Keeps batches in insertion order with a running byte total that add and remove adjust. The
 * constructor seeds both from existing batches and cleans up the empty ones instead of keeping
 * them. Callers that remove entries while walking the live list go through a copy.
 */
package app.batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crypto.StringLookup;

import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

/**
 * Encapsulates the state of pending batches for upload and purge them.
 */
public class PendingBatches
{
    private final List<EventBatch> batches = new ArrayList<>();
    /**
     * Sum of byteLength over the listed batches; adding 300- and 200-byte batches gives 500, and
     * removing the first leaves 200.
     */
    private long pendingByteLength = 0;
    /**
     * logger
     */
    private final BaseLogger logger = new PrefixLogger(StringLookup.lookupSecureString("7938"));


    PendingBatches(final List<EventBatch> initialBatches) {
        for (final EventBatch batch : initialBatches) {
            if (batch.byteLength() > 0) {
                add(batch);
            } else {
                try {
                    // A batch with zero bytes is dropped either way; a failing cleanup is only
                    // logged.
                    batch.cleanup();
                } catch (final IOException e) {
                    logger.warn(StringLookup.lookupSecureString("7939") + batch.batchId.toString());
                }
            }
        }
    }

    public void add(EventBatch batch) {
        batches.add(batch);
        pendingByteLength += batch.byteLength();
    }

    public List<EventBatch> getBatches() {
        // Returns the backing list itself.
        return batches;
    }

    public long getPendingBatchesByteLength() {
        return pendingByteLength;
    }

    public boolean isEmpty() {
        return batches.isEmpty();
    }

    public Iterator<EventBatch> iterator() {
        return batches.iterator();
    }

    public void remove(EventBatch batch) {
        batches.remove(batch);
        pendingByteLength -= batch.byteLength();
    }

    public int size() {
        return batches.size();
    }
}
