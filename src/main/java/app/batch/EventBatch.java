/*
 * Base for a batch of events: subclasses decide how each event is stored and how the stored bytes
 * are written out, while this class tracks the event count and the closed flag. Events can be
 * added only until close(), and writing to a stream is allowed only after it.
 */
package app.batch;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

import app.crypto.StringLookup;

import lr.EventLog;

import app.crash.report.Session;

public abstract class EventBatch {

  protected final BatchHeader batchId;

  private boolean closed = false;
  private int eventCount = 0;

  public EventBatch(final BatchHeader batchId) {
    this.batchId = batchId;
  }

  public final void addEvent(final EventLog.Event event) throws IOException {
    // The closed check, the save and the count share the batch's lock, so concurrent adds cannot
    // interleave; the count grows only when saveEvent returns without throwing.
    synchronized (this) {
      if (closed) {
        throw new IOException(StringLookup.lookupSecureString("7721"));
      }
      saveEvent(event);
      ++eventCount;
    }
  }

  public abstract long byteLength();

  public abstract void cleanup() throws IOException;

  public void close() throws IOException {
    closed = true;
  }

  /**
   * Converts an event to its protobuf format.
   */
  protected byte[] encodeEvent(final EventLog.Event event) {
    // Wraps the single event in a one-element batch message before serializing it.
    return EventLog.EventBatchMessage.newBuilder().addEvents(event).build().toByteArray();
  }

  public int getBatchNumber() {
    return batchId.getBatchNumber();
  }

  public int getCount() {
    return eventCount;
  }

  public Session getSession() {
    return batchId.getSession();
  }

  public boolean isClosed() {
    return closed;
  }

  public boolean isEmpty() {
    return eventCount == 0;
  }

  protected abstract void saveEvent(EventLog.Event event) throws IOException;

  public void transferTo(final OutputStream output) throws IOException {
    if (!isClosed()) {
      throw new IOException(StringLookup.lookupSecureString("7722") + batchId.toString());
    }
    // Closing the wrapping channel through try-with-resources also closes the given output stream.
    try (final WritableByteChannel outputChannel = Channels.newChannel(output)) {
      transferTo(outputChannel);
    }
  }

  protected abstract void transferTo(final WritableByteChannel output)
      throws IOException;
}
