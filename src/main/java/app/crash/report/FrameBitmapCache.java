package app.crash.report;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.StringLookup;

import app.support.logging.PrefixLogger;
import app.support.logging.Stopwatch;

/**
 * A cache of bitmaps used per frame
 */
public class FrameBitmapCache {
  /** Logger */
  private final PrefixLogger logger = new PrefixLogger(StringLookup.lookupSecureString("6841"));

  /** Map of hashed values to frame entries for the current frame */
  private final Map<Integer, Counter> frameEntries = new HashMap<>();

  /** Map of hash IDs to the actual bitmap used in the current frame */
  private Map<Integer, Bitmap> bitmapsInFrame = new HashMap<>();

  /** Current number of frames */
  private int frameCount = 0;

  /** Next available (unused) ID */
  private int nextId = 1;

  private static final int FRAME_THRESHOLD = 5;
  private static final int MIN_FRAME_USES = 2;

  /**
   * Adds a new bitmap to the cache (if not already present)
   * and returns the ID associated with it
   *
   * @param bkgrnd the bitmap to retrieve the ID for
   * @return bitmap ID
   */
  public int addItem(Bitmap bkgrnd) {
    // A hash of 0 doubles as the error marker, so a bitmap whose real hash is 0 is never cached
    // and the caller gets ID 0.
    final int id = hashBitmap(bkgrnd);
    if (id == 0) {
      // Error hashing
      return id;
    }
    Counter frameEntry = frameEntries.get(id);
    // Bitmaps with equal hashes share one ID and only the first bitmap is stored; a later bitmap
    // with the same hash reuses that ID.
    if (frameEntry != null) {
      return frameEntry.getValue();
    }

    int index = nextId++;
    frameEntry = new Counter(index);
    // The bitmap is recorded under the new ID so the next getAndClearBitmapsInFrame returns it
    // once.
    bitmapsInFrame.put(index, bkgrnd);
    frameEntries.put(id, frameEntry);
    return index;
  }

  /**
   * Clear unused bitmaps to reduce the total number of sent bitmaps
   */
  public void clearUnusedBitmaps() {
    // Pruning runs at most once every FRAME_THRESHOLD (5) frames; until then entries keep
    // accumulating counts.
    if (frameCount < FRAME_THRESHOLD) {
      return;
    }

    Iterator<Map.Entry<Integer, Counter>> iter = frameEntries.entrySet().iterator();
    while (iter.hasNext()) {
      Counter entry = iter.next().getValue();
      // Drop entries whose count is below MIN_FRAME_USES
      if (entry.getCount() < MIN_FRAME_USES) {
        iter.remove();
      }
    }
    frameCount = 0;
  }

  /**
   * Returns the bitmaps added since the last call, keyed by ID,
   * and starts a new map
   */
  public Map<Integer, Bitmap> getAndClearBitmapsInFrame() {
    Map<Integer, Bitmap> value = bitmapsInFrame;
    bitmapsInFrame = new HashMap<>();
    // The old map is swapped out before pruning, so returned bitmaps are unaffected by removed
    // entries.
    clearUnusedBitmaps();
    return value;
  }

  /**
   * Calculates a hash for a Bitmap object.
   * Will return 0 if there is a problem getting the image data
   *
   * @param bkgrnd the bitmap to hash
   * @return the hash, or 0 on error
   */
  public int hashBitmap(Bitmap bkgrnd) {
    Stopwatch watch = logger.start(StringLookup.lookupSecureString("6842"));
    final int width = bkgrnd.getWidth();
    final int height = bkgrnd.getHeight();
    // For a 100x50 bitmap this is 5000 ints read in full, though the loop below only uses the 2500
    // at even indices.
    final int arraySize = width * height;
    final int[] outPixels = new int[arraySize];

    try {
      bkgrnd.getPixels(outPixels, 0, width, 0, 0, width, height);
    } catch (Throwable e) {
      logger.error(StringLookup.lookupSecureString("6843"), e);
      return 0;
    }

    // Only hash every other pixel
    int hash = 1;
    for (int ix = 0; ix < arraySize; ix += 2) {
      // Same 31-multiplier scheme as java.util.Arrays.hashCode, with int overflow wrapping
      // silently.
      hash = 31 * hash + outPixels[ix];
    }

    logger.markTimer(watch);
    return hash;
  }

  /**
   * Increments the current frame count
   */
  public void incrementFrameCount() {
    frameCount++;
    for (Counter frameEntry : frameEntries.values()) {
      frameEntry.increment();
    }
  }

  /**
   * Reset to start of time
   */
  public void reset() {
    frameEntries.clear();
    bitmapsInFrame.clear();
    frameCount = 0;
    // IDs restart at 1, so ID 0 is never handed out for a cached bitmap.
    nextId = 1;
  }

}
