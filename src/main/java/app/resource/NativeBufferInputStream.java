package app.resource;

import java.io.InputStream;
import java.util.Objects;

import app.device2.NativeBridge;
import app.crypto.StringLookup;

/**
 * Reads bytes held by native code through NativeBridge, keeping its own position, mark and length
 * in Java.
 */
public final class NativeBufferInputStream extends InputStream {
    private byte[] mNativeParams;
    private int mLength = 0;
    private int mMarkPos = 0;
    private int mCurPos = 0;

    public NativeBufferInputStream(String realPath) {
        mNativeParams = NativeBridge.loadAssetBytes(realPath);
        // A null native buffer leaves the stream closed, so every later call except close and
        // markSupported throws IllegalStateException.
        if (mNativeParams == null) {
            return;
        }
        mLength = NativeBridge.byteLength(mNativeParams);
    }

    private void ensureOpen() {
        if (mNativeParams == null) {
            throw new IllegalStateException(StringLookup.lookupPlainString("30957"));
        }
    }

    @Override
    public final int available() {
        ensureOpen();
        // Bytes left, e.g. length 10 and position 4 gives 6.
        return mLength - mCurPos;
    }

    @Override
    public final void close() {
        if (mNativeParams == null) {
            return;
        }
        // Native memory is released exactly once; nulling the handle makes repeat close and
        // finalize calls no-ops.
        NativeBridge.releaseBytes(mNativeParams);
        mNativeParams = null;
    }

    @Override
    protected void finalize() {
        close();
    }

    @Override
    public final void mark(int readLimit) {
        ensureOpen();
        // readLimit is ignored: the mark stays valid however far the stream is read.
        mMarkPos = mCurPos;
    }

    /**
     * Tests whether this stream supports the mark() and reset() methods.
     */
    @Override
    public final boolean markSupported() {
        return true;
    }

    /**
     * Reads one byte from the stream.
     *
     * return The byte or -1 if the end of stream has been encountered.
     */
    @Override
    public final int read() {
        ensureOpen();
        // Reads through the array method so all copying goes through one native path.
        byte[] oneBytes = new byte[1];
        int len = read(oneBytes, 0, oneBytes.length);
        if (len == -1) {
            return -1;
        }
        // Masks to 0..255 so byte 0xFF is not mistaken for end of stream (-1).
        return oneBytes[0] & 0xFF;
    }

    /**
     * Reads up to buffer.length bytes from the stream and stores them into
     * {@code buffer} starting at index 0. Returns the number of bytes actually
     * read or -1 if the end of stream has been reached.
     *
     * param buffer the buffer to read bytes into.
     * return the number of bytes read or -1 if the end of the stream has been
     * reached.
     */
    @Override
    public final int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Reads up to {@code len} bytes from the stream and stores them into
     * {@code buffer} starting at {@code byteOffset}. Returns the number of
     * bytes actually read or -1 if the end of stream has been reached.
     *
     * param buffer the buffer to read bytes into.
     * param byteOffset the index in the buffer to start storing at.
     * param byteCount the maximum number of bytes to read.
     * return the number of bytes actually read or -1 if end of stream has been
     * reached.
     */
    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) {
        ensureOpen();
        Objects.requireNonNull(buffer, StringLookup.lookupPlainString("30958"));

        // Clamps to the bytes left, e.g. length 10, position 8, request 5 gives 2; zero left or a
        // zero request returns -1.
        int copySize = mCurPos + byteCount > mLength ? mLength - mCurPos : byteCount;
        if (copySize <= 0) {
            return -1;
        }
        // The native copy may move fewer bytes than asked; the position advances by what it
        // reports.
        copySize = NativeBridge.copyBytes(mNativeParams, mCurPos, buffer, byteOffset, copySize);
        mCurPos += copySize;
        return copySize;
    }

    /**
     * Resets this stream to the last marked location.
     */
    @Override
    public final void reset() {
        ensureOpen();
        // A mark the native side rejects leaves the position unchanged.
        if (NativeBridge.checkPosition(mNativeParams, mMarkPos) == -1) {
            return;
        }
        mCurPos = mMarkPos;
    }

    /**
     * Skips up to {@code byteCount} bytes, stopping at the end of the stream.
     */
    @Override
    public final long skip(long byteCount) {
        ensureOpen();
        // Clamped to the end; a negative count moves the position backwards.
        long skipOffset = mCurPos + byteCount > mLength ? mLength - mCurPos : byteCount;
        mCurPos = (int) (mCurPos + skipOffset);
        // The position has already moved before this check, so -1 is returned with the new
        // position kept.
        if (NativeBridge.checkPosition(mNativeParams, mCurPos) == -1) {
            return -1;
        }
        return skipOffset;
    }
}
