package app.crash.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import app.crypto.StringLookup;

import lr.EventLog;

import app.batch.BatchHeader;
import app.batch.EventBatch;

/**
 * An event batch that persists its events to a file on disk.
 */
public class EventFileBatch extends EventBatch {

    // the file containing the events in the batch
    private final File batchFile;

    // the file containing metadata relating to the batch
    private final File metadataFile;

    // used for writing the batch file
    private WritableByteChannel channel;

    // used to send the batch and metadata files to the trash
    private final SessionStorage storage;

    /**
     * Package-private, so batches are built only by SessionStore, either freshly created or
     * reloaded from disk; the batch and metadata files are expected to exist already.
     */
    EventFileBatch(BatchHeader header, File batchFile, File metadataFile,
                   SessionStorage storage) {
        super(header);
        this.batchFile = batchFile;
        this.metadataFile = metadataFile;
        this.storage = storage;
    }

    @Override
    public long byteLength() {
        // Reports the size on disk, so events still held in unflushed buffers are not counted; a
        // missing file gives 0.
        return batchFile.length();
    }

    @Override
    public void cleanup() throws IOException {
        // The batch file is trashed before the metadata file; if the first move throws, the
        // metadata stays behind and is picked up again on the next scan.
        storage.sendToTrash(batchFile);
        storage.sendToTrash(metadataFile);
    }

    @Override
    public void close() throws IOException {
        // The channel is closed after the superclass close and then cleared, so a second close
        // call does nothing.
        super.close();
        if (channel != null) {
            channel.close();
            channel = null;
        }
    }

    @Override
    protected void saveEvent(EventLog.Event e) throws IOException {
        if (channel == null) {
            // The channel is opened lazily on the first event and truncates any earlier content of
            // the batch file.
            channel = new FileOutputStream(batchFile.getAbsolutePath()).getChannel();
        }
        // A channel closed behind this batch's back is reported as an error rather than reopened,
        // which would truncate the events already written.
        if (!channel.isOpen()) {
            String error = StringLookup.lookupSecureString("7632");
            throw new IOException(error);
        }
        byte[] bytes = encodeEvent(e);
        // write the event to the file channel
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // A single write call is made; a file channel in blocking mode writes the whole buffer.
        channel.write(buffer);
    }

    @Override
    protected void transferTo(WritableByteChannel channel) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(batchFile.getAbsolutePath());
             ReadableByteChannel fc = inputStream.getChannel()) {
            // The 4096-byte direct buffer bounds memory use regardless of batch size.
            ByteBuffer buff = ByteBuffer.allocateDirect(4096);
            // Read everything via buffered I/O into the output channel.
            while (fc.read(buff) != -1 || buff.position() > 0) {
                ((Buffer) buff).flip();
                // The loop keeps going after end of file while bytes remain, because a target
                // channel may accept only part of the buffer per call; compact keeps the unwritten
                // remainder.
                channel.write(buff);
                buff.compact();
            }
        }
    }
}
