package app.support;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ScheduledExecutorService;

import static app.crypto.StringLookup.lookupSecureString;

import app.support.logging.PrefixLogger;

/**
 * Deletes the contents of root in bounded passes, one on each scheduler tick.
 */
public class CacheCleaner implements RepeatingTask.TickListener {
  private static CacheCleaner INST;

  private final File root;
  private final RepeatingTask scheduler;
  private final PrefixLogger log = new PrefixLogger(lookupSecureString("7353"));

  static final int INTERVAL_MS = 10_000;

  /**
   * Count of consecutive failed passes; it is reset after any pass that succeeds.
   */
  private int failures = 0;

  CacheCleaner(File root, ScheduledExecutorService executor) {
    this.root = root;
    scheduler = new RepeatingTask(executor, this, INTERVAL_MS);
  }

  /** Clears a single pass of files from a provided directory. */
  private void clearDirectory(File dir) throws IOException  {
    // Current queue of paths to visit.
    Queue<File> queue = new LinkedList<>();
    // Stack of discovered intermediary directories that must be cleared.
    Stack<File> dirs = new Stack<>();
    // Counts the files deleted, so a single pass stops after 100 deletions.
    int fileCount = 0;

    queue.add(dir);
    while (!queue.isEmpty()) {
      File currentDir = queue.remove();
      // Identity comparison keeps root itself off the delete stack, so root survives and only its
      // contents are removed.
      if (dir != currentDir) {
        dirs.push(currentDir);
      }
      // listFiles returns null when the directory cannot be read; requireNonNull turns that into
      // an exception, which onTick counts as a failure.
      for (File file : Objects.requireNonNull(currentDir.listFiles())) {
        if (file.isDirectory()) {
          queue.add(file);
        } else {
          if (!file.delete()) {
            throw new IOException(lookupSecureString("7355") + file.getName());
          }
          fileCount++;
        }

        // Limit each pass to a fixed number of deleted files;
        // the remaining work is left for the next tick.
        if (fileCount >= 100) {
          log.verbose(lookupSecureString("7354"));
          // Returning early skips directory deletion. Those directories are found again and
          // emptied on a later tick.
          return;
        }
      }
    }
    // The queue is breadth-first, so popping the stack deletes the deepest directories first, once
    // they are empty.
    while (!dirs.isEmpty()) {
      File currentDir = dirs.pop();
      if (!currentDir.delete()) {
        throw new IOException(lookupSecureString("7356") + currentDir.getName());
      }
    }
  }

  /**
   * Lazy singleton without synchronization. The dir argument is ignored once an instance exists.
   */
  public static CacheCleaner getInstance(File dir) {
    if (INST == null) {
      ScheduledExecutorService executor = NamedThreadFactory.newSingleThreadScheduler(lookupSecureString("7357"));
      INST = new CacheCleaner(dir, executor);
    }
    return INST;
  }

  boolean isRunning() {
    return scheduler.isStarted();
  }

  @Override
  public void onShutdown() {
    // Clears the singleton so the next getInstance call builds a new cleaner and executor.
    INST = null;
  }

  @Override
  public void onTick() {
    try {
      clearDirectory(root);

      // Reset the failure count after a successful pass.
      failures = 0;
    } catch (Throwable e) {
      // Post-increment lets the check pass on the sixth consecutive failure, so scheduling stops
      // after six failed passes in a row.
      if (failures++ >= 5) {
        log.warn(lookupSecureString("7358"), e);
        scheduler.stop();
      }
    }
  }

  public void start() {
    log.verbose(lookupSecureString("7359"));
    scheduler.start();
  }
}
