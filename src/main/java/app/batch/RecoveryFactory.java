/*
 * Rebuilds batching state at startup. Pending batches are read from the store, sorted by session
 * start time and then batch number, and closed, and the newest one decides which session the new
 * run uses. A recently modified last session gets a new tab, a somewhat older one gets the next
 * session, and an older one gets a fresh session that keeps its anonymous user ID. A different
 * app, or no pending batches, gets a brand-new session. Batch numbering continues after the last
 * batch if it belongs to the chosen session, and everything is handed to a batch manager.
 */
package app.batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crypto.StringLookup;

import app.support.logging.PrefixLogger;
import app.support.logging.BaseLogger;
import app.support.Clock;
import app.crash.report.Session;

public class RecoveryFactory {

  private final BatchStore batchStore;
  private final String appId;
  final static long newTabWindowMillis;
  final static long nextSessionWindowMillis;
  private final BaseLogger log = new PrefixLogger(StringLookup.lookupSecureString("7966"));

  static {
    // Two minutes (120,000 ms) and thirty minutes (1,800,000 ms) since the last modification bound
    // the new-tab and next-session cases.
    newTabWindowMillis = TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES);
    nextSessionWindowMillis = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);
  }

  public RecoveryFactory(final String appId, final BatchStore batchStore) {
    this.appId = appId;
    this.batchStore = batchStore;
  }

  private static int compareBatches(final BatchHeader o1, final BatchHeader o2) {
    // Example: batches (start 100, #3) and (start 100, #1) tie on time, so the numbers order #1
    // before #3; a batch with start 50 sorts before both whatever its number.
    final int compareTime = Long.compare(o1.getSession().startTime, o2.getSession().startTime);
    if (compareTime == 0) {
      return Integer.compare(o1.getBatchNumber(), o2.getBatchNumber());
    }
    return compareTime;
  }

  private List<EventBatch> loadPendingBatches() throws IOException {
    final List<BatchHeader> batchIDs = batchStore.findPendingBatchIDs();
    final List<EventBatch> loadedBatches = new ArrayList<>();
    // Sorting makes the last list element the newest batch, which both resolveSession and
    // createInstance rely on.
    Collections.sort(batchIDs, new BatchOrderComparator());

    for (final BatchHeader id : batchIDs) {
      final EventBatch batch = batchStore.loadPendingBatch(id);
      // Immediately close this batch since it was loaded from the store and more data cannot be added
      batch.close();
      loadedBatches.add(batch);
    }
    return loadedBatches;
  }

  private Session resolveSession(final List<EventBatch> pendingBatches) {
    Session session;
    if (pendingBatches.size() > 0) {
      final EventBatch lastBatch = pendingBatches.get(pendingBatches.size() - 1);
      final Session lastSession = lastBatch.batchId.getSession();
      if (lastSession.appID.equals(appId)) {
        // Example: a session modified 90 s ago is inside the 2-minute window and gets a new tab;
        // 10 min ago falls to the next-session window; 45 min ago reaches the fresh-session path.
        final long timeSinceSessionLastModified = Clock.now() - lastSession.getLastModifiedTime();

        if (timeSinceSessionLastModified < newTabWindowMillis) {
          log.info(StringLookup.lookupSecureString("7967") + lastSession.toPathString());
          return lastSession.createNewTab();
        }
        if (timeSinceSessionLastModified < nextSessionWindowMillis) {
          log.info(StringLookup.lookupSecureString("7968") + lastSession.toPathString());
          return lastSession.createNextSession();
        }

        // Use the same anonymous user ID across sessions.
        final String userId = lastSession.getAnonymousUserId();

        session = new Session(appId, userId);
        log.info(StringLookup.lookupSecureString("7969") + session.toPathString());
        return session;
      }
    }

    session = new Session(appId);
    log.info(StringLookup.lookupSecureString("7970") + session.toPathString());
    return session;
  }

  /**
   * Ordering used when sorting pending batch IDs.
   */
  public static int compareBatchesForSort(final BatchHeader o1, final BatchHeader o2) {
    return compareBatches(o1, o2);
  }

  public BatchManager createInstance() throws BatchException {
    try {
      final List<EventBatch> pendingBatches = loadPendingBatches();
      final Session session = resolveSession(pendingBatches);

      int batchIDOffset = 0;
      // if the last pending batch belongs to the same session, continue numbering after it
      // so we don't have collisions
      if (!pendingBatches.isEmpty()) {
        final EventBatch lastBatch = pendingBatches.get(pendingBatches.size() - 1);
        if (lastBatch.batchId.isForSameSession(session)) {
          // Example: if the last batch is #4 of the same session, new batches start at 5.
          batchIDOffset = lastBatch.getBatchNumber() + 1;
        }
      }
      final EventBatchManager batcher = new EventBatchManager(
          session,
          batchStore,
          batchIDOffset
      );
      return new BatchManager(session, new PendingBatches(pendingBatches), batcher);
    } catch (Throwable ex) {
      throw new BatchException(StringLookup.lookupSecureString("7971"), ex);
    }
  }
}
