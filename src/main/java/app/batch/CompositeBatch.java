package app.batch;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

import app.crypto.StringLookup;

import lr.EventLog;

/**
 * Merges a sequence of batches into one larger batch for upload.
 *
 * This batch is used only for transferTo processing.  It never persists.
 */
public final class CompositeBatch extends EventBatch
{
    private final List<EventBatch> batches;


    /**
     * Constructor
     *
     */
    public CompositeBatch(final BatchHeader batchHeader, final List<EventBatch> batches) {
        super(batchHeader);
        this.batches = batches;
    }

    private void addBatch(EventBatch batch) {
        batches.add(batch);
    }


    /**
     * batch2 must be a plain batch; batch1 may already be a composite, which lets callers fold a
     * run of batches one at a time.
     */
    public static CompositeBatch wrap(EventBatch batch1, EventBatch batch2) {
        if (batch2 instanceof CompositeBatch)
            throw new IllegalArgumentException(StringLookup.lookupSecureString("7846"));
        if (batch1 instanceof CompositeBatch) {
            CompositeBatch composite = (CompositeBatch)batch1;
            // Grows the existing composite in place and returns that same object instead of a new
            // one.
            composite.addBatch(batch2);
            return composite;
        } else {
            List<EventBatch> batches = new ArrayList<>(2);
            batches.add(batch1);
            batches.add(batch2);
            // The composite takes the first batch's header, so it reports the first batch's
            // session and number.
            return new CompositeBatch(batch1.batchId, batches);
        }
    }

    List<EventBatch> getBatches() {
        return batches;
    }

    /**
     * {@inheritDoc}
     *
     * @return byte count for all constituent batches
     */
    @Override
    public long byteLength() {
        // Summed fresh on each call; for example, children of 3 MB and 4 MB give 7 MB.
        long sum = 0;
        for (final EventBatch batch : batches) {
            sum += batch.byteLength();
        }
        return sum;
    }

    /**
     * {@inheritDoc}
     *
     * @throws IOException if constituent batch cleanup fails
     */
    @Override
    public void cleanup() throws IOException {
        // Stops at the first child whose cleanup throws, leaving later children uncleaned.
        for (final EventBatch batch : batches) {
            batch.cleanup();
        }
    }

    @Override
    public boolean isClosed() {
        // Always closed, so no events are ever added; saveEvent throws for the same reason.
        return true;
    }

    @Override
    protected void saveEvent(EventLog.Event event) throws IOException {
        throw new IOException(StringLookup.lookupSecureString("7847"));
    }

    /**
     * Writes each constituent batch data to the upload channel
     *
     * {@inheritDoc}
     *
     * @param writableByteChannel to write the event data to
     * @throws IOException exception if any.
     */
    @Override
    public void transferTo(WritableByteChannel writableByteChannel) throws IOException {
        // Children are written in list order, the order they were wrapped.
        for (EventBatch batch : batches) {
            batch.transferTo(writableByteChannel);
        }
    }
}
