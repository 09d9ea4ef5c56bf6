package app.batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crash.report.Session;
import app.crypto.StringLookup;

import lr.EventLog;

import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

/**
 * Publicly BatchManager manages the batching of event data into a series of
 * {@link EventBatch}s / files for upload.
 *
 */
public class BatchManager
{
    /**
     * Maximum bytes to accumulate for in memory storage.  If exceeded, an IOException will be raised.
     */
    static final long  MAX_PENDING_BYTES = 50 * 1024 * 1024;
    /**
     * Maximum combined byte length of pending batches merged into one upload.
     */
    static final long  MAX_UPLOAD_BYTES  = 10 * 1024 * 1024;
    /**
     * logger
     */
    private final BaseLogger logger = new PrefixLogger(StringLookup.lookupSecureString("7946"));
    /**
     * The session that describes the current app session event log data.
     */
    private Session session;

    /**
     * Holds the pending batches of events for session upload.
     */
    private final PendingBatches pendingBatches;

    /**
     * Builds an event log for upload.
     */
    private final EventBatchManager eventBatcher;

    /**
     * Constructor
     *
     * @param initialSession current session data
     * @param pendingBatches Any pending batches that already exist
     * @param eventBatcher Collects events into event batches
     */
    BatchManager(final Session initialSession,
                 final PendingBatches pendingBatches,
                 final EventBatchManager eventBatcher) {
        this.session = initialSession;
        this.pendingBatches = pendingBatches;
        this.eventBatcher = eventBatcher;
    }

    /**
     * Will throw an {@link IOException} if the in memory store exceeds the maximum allowed size.
     * Only applies when the event batcher is in memory.
     */
    private void checkMemoryLimit() throws IOException {
        // The limit is checked after the event is added, so the event that crosses 50 MB is stored
        // before the exception is raised.
        if (eventBatcher.getIsEventBatchCreatorInMemory() && (pendingBatches.getPendingBatchesByteLength() > MAX_PENDING_BYTES)) {
            throw new IOException(StringLookup.lookupSecureString("7947"));
        }
    }

    /**
     * Will force a new upload batch if there are pending events in the current one.
     *
     * @throws IOException if problem closing current batch
     */
    private void flushIfPending() throws IOException {
        synchronized (this) {
            EventBatch current = eventBatcher.getCurrentBatch();
            // An empty or absent current batch is reset rather than closed, so no empty batch is
            // queued.
            if ((current != null) && !current.isEmpty()) {
                flush();
            } else {
                eventBatcher.resetBatch();
            }
        }
    }

    /**
     * Adds an event to the per event batches
     * @param event to be added
     * @throws IOException if caused while accessing backing store
     */
    public final void addEvent(EventLog.Event event) throws IOException {
        synchronized (this) {
            eventBatcher.addEvent(event);
            checkMemoryLimit();
        }
    }

    /**
     * Gives list of BatchManager's pending batches.
     * @return List of BatchManager's pending batches
     */
    List<EventBatch> getBatches() {
        return pendingBatches.getBatches();
    }

    /**
     * Forces the event log batch to be completed for upload.
     *
     * @throws IOException if file issue happens
     */
    public void flush() throws IOException {
        synchronized (this) {
            EventBatch batch = eventBatcher.closeCurrentBatch();
            if (batch != null) {
                logger.verbose(StringLookup.lookupSecureString("7948"));
                pendingBatches.add(batch);
            } else {
                logger.verbose(StringLookup.lookupSecureString("7949"));
            }
        }
    }

    /**
     * Gives the next batch for upload - may be a composite of consecutive pending batches of
     * the same session, as long as their combined size stays within MAX_UPLOAD_BYTES.
     *
     * @return {@link EventBatch} for the next pending upload
     */
    public EventBatch getNextBatchForUpload() {
        synchronized (this) {
            EventBatch first = null;
            // Walks from the oldest pending batch and merges following batches while they share
            // its session and the total stays within 10 MB; the first mismatch ends the run, so
            // batches are never reordered.
            for (EventBatch next: pendingBatches.getBatches()) {
                if (first == null) {
                    // A single batch larger than MAX_UPLOAD_BYTES is still returned on its own.
                    first = next;
                } else {
                    // first.byteLength() on a composite is its running total, so the limit applies
                    // to the whole merge.
                    if (first.batchId.isForSameSession(next.batchId) && ((first.byteLength() + next.byteLength()) <= MAX_UPLOAD_BYTES)) {
                        first = CompositeBatch.wrap(first, next);
                    } else {
                        break;
                    }
                }
            }
            // Null when nothing is pending; batches stay in the pending list until purgeBatch
            // removes them.
            return first;
        }
    }

    /**
     * @return {@link Session}
     */
    public Session getSession() {
        return session;
    }

    /**
     * This methods determines if the given payload's session matches the manager's session.
     *
     * @param payload of the event log which this manager built
     * @return true if for same session else false
     */
    public boolean isForCurrentSession(final EventBatch payload) {
        return session.isSameSession(payload.getSession());
    }

    /**
     * Cleans up the payload (or each batch of a composite payload) and removes it from the
     * pending batches.
     *
     * @param payload the payload that was processed
     */
    public void purgeBatch(final EventBatch payload) {
        // Looked up once, outside the lock, since the recursion below reuses it for each child.
        String purgeBatch = StringLookup.lookupSecureString("7950");
        synchronized (this) {
            if (payload instanceof CompositeBatch) {
                logger.debug(StringLookup.lookupSecureString("7951"));
                for (EventBatch child: ((CompositeBatch)payload).getBatches()) {
                    // Each child is purged on its own, since only the plain batches are held in
                    // the pending list.
                    purgeBatch(child);
                }
            } else {
                logger.debug(purgeBatch + payload.batchId.toString());
                try {
                    payload.cleanup();
                } catch (Throwable e) {
                    logger.debug(StringLookup.lookupSecureString("7952"), e);
                }
                // Removed from the pending list even when cleanup failed, so a broken batch is not
                // offered for upload again.
                pendingBatches.remove(payload);
            }
        }
    }

    /**
     * Purges current batch and any pending batches for the given session.
     *
     * @param deadSession the session to purge
     */
    public void purgeSession(final Session deadSession) {
        synchronized (this) {
            // The current batch is cleaned whatever its session, while pending batches are
            // filtered by deadSession.
            EventBatch currentBatch = eventBatcher.getCurrentBatch();
            if (currentBatch != null) {
                try {
                    currentBatch.cleanup();
                } catch (Throwable e) {
                    logger.debug(StringLookup.lookupSecureString("7953"), e);
                }
            }
            for (Iterator<EventBatch> iterator = new ArrayList<>(pendingBatches.getBatches()).iterator();
                 iterator.hasNext();) {
                EventBatch next = iterator.next();
                if (next.batchId.isForSameSession(deadSession)) {
                    try {
                        next.cleanup();
                    } catch (Throwable e) {
                        logger.debug(StringLookup.lookupSecureString("7954"), e);
                    }
                    // Removed through PendingBatches.remove (the loop walks a copy), so the pending
                    // byte total is reduced too.
                    pendingBatches.remove(next);
                }
            }
        }
    }

    /**
     * Provides a new session for the current batch manager and flushes if there is a pending current batch.
     *
     * @throws UploadScheduler.UploadException if issue happens closing current batch
     */
    public void setNewSession(final Session newSession) throws UploadScheduler.UploadException {
        logger.verbose(StringLookup.lookupSecureString("7955"));
        // The batcher gets the new session before the flush; this call and the field update run
        // outside the lock.
        this.eventBatcher.updateSession(newSession);
        session = newSession;
        try {
            flushIfPending();
        } catch (IOException io) {
            // The cause is not attached, so only the message reaches the caller.
            throw new UploadScheduler.UploadException(StringLookup.lookupSecureString("7956"));
        }
    }
}
