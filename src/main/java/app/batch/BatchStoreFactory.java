/*
 * Chooses the batch store for the event pipeline: a file-backed session store when the
 * configuration enables persistence, otherwise an in-memory store. File setup resolves the session
 * storage folder, starts cache cleaning on its trash folder and checks available space before the
 * store is returned. Any failure during that setup falls back to the in-memory store.
 */
package app.batch;

import java.io.File;
import java.io.IOException;

import app.crypto.StringLookup;

import app.support.CacheCleaner;
import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;
import app.crash.report.SdkConfig;
import app.crash.session.SessionStorage;
import app.crash.session.SessionStorageFactory;
import app.crash.session.SessionStore;

public class BatchStoreFactory {

  /**
   * 100 × 1024 × 1024 = 104,857,600 bytes, passed with the free-space ratio to the availability
   * check.
   */
  private final static long MAX_STORAGE_BYTES = 100L * 1024 * 1024;
  private final static double MIN_FREE_SPACE_RATIO = 0.15d;
  private final BaseLogger log = new PrefixLogger(StringLookup.lookupSecureString("7940"));

  private BatchStore createInMemoryBatchStore() {
    return new BatchStorage();
  }

  private BatchStore createFileBatchStore(final File storageFolder)
      throws IOException {

    final SessionStorage sessionDirectory = new SessionStorageFactory(storageFolder).createInstance();
    CacheCleaner.getInstance(sessionDirectory.getTrashFolder()).start();
    sessionDirectory.checkStorageAvailability(MAX_STORAGE_BYTES, MIN_FREE_SPACE_RATIO);

    return new SessionStore(sessionDirectory);
  }

  public BatchStore createEventBatchCreatorInstance(
      final File cacheFolder,
      final SdkConfig sdkConfig) {
    if (sdkConfig.isPersistenceEnabled()) {
      try {
        return createFileBatchStore(cacheFolder);
      } catch (final Throwable e) {
        log.error(StringLookup.lookupSecureString("7941"), e);
      }
    } else {
      log.info(StringLookup.lookupSecureString("7942"));
    }
    return createInMemoryBatchStore();
  }
}
