package app.batch;

import java.util.Comparator;

/**
 * Orders batch IDs by session start time, then by batch number.
 */
public final class BatchOrderComparator implements Comparator {
  @Override
  public final int compare(final Object o1, final Object o2) {
    return RecoveryFactory.compareBatchesForSort((BatchHeader) o1, (BatchHeader) o2);
  }
}
