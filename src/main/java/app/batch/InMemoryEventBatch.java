/*
 * Holds a batch's encoded events in a growing in-memory byte buffer. Each saved event is appended
 * as encodeEvent returns it, and byteLength reports the bytes written so far. transferTo hands a
 * copy of all of them to the channel in one write.
 */
package app.batch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import lr.EventLog;

public class InMemoryEventBatch extends EventBatch {

    private final ByteArrayOutputStream baos = new ByteArrayOutputStream();

    public InMemoryEventBatch(BatchHeader header) {
        super(header);
    }

    @Override
    protected void saveEvent(EventLog.Event output) throws IOException {
        baos.write(encodeEvent(output));
    }

    @Override
    public long byteLength() {
        return baos.size();
    }

    @Override
    protected void transferTo(WritableByteChannel out) throws IOException {
        out.write(ByteBuffer.wrap(baos.toByteArray()));
    }

    @Override
    public void cleanup() {
    }
}
