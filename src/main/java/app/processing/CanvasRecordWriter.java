/*
 * Records Android canvas drawing calls as protobuf-encoded bytes. Each public drawing, clipping or
 * transform method encodes one operation into a scratch buffer through buildStream, and flushOp
 * then appends that operation to the body buffer as a length-delimited field. extract writes a
 * header with the frame size, capture time and a partial-capture flag, joins header and body into
 * one ByteString, and clears both buffers; with hashing on, it returns an empty result when the
 * body and size match the previous frame. Two shared flags govern recording: failed stops all
 * writing after an encoding error, and overflowed stops new operations once the body is full but
 * keeps what was already recorded. Only initialize clears these flags, so it has to run before
 * each capture; text and views that match the optional filter add rule UUIDs, which
 * getAndClearMatchingUuids hands over.
 */
package app.processing;

import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crash.report.DebugLogger;
import app.crash.report.EventLogger;
import paint.encoding.ViewEncoder;
import app.event.matching.ElementVisibility.ElementVisibilityKind;
import app.event.matching.FilterManager;
import app.support.ViewDescriber;
import app.support.logging.PrefixLogger;
import app.crypto.StringLookup;
import lr.canvas.proto.DrawOpProto;

/**
 * One instance keeps three fixed-capacity heap buffers for its whole life and reuses them across
 * captures; nothing here synchronizes access to those buffers or to the flags.
 */
public class CanvasRecordWriter {
    /**
     * Bytes per encoded float; used to precompute the payload length of FLOAT_ARRAY values,
     * because protobuf writes each float as a fixed four-byte value.
     */
    static int BYTES_FLOAT = 4;
    static int BYTES_LONG = 8;
    static int FLAG_COUNT = 5;

    /**
     * These act as upper bounds as well as defaults: the first constructor takes the smaller of
     * the requested size and these, so a header request of 100 still allocates 39 bytes, while a
     * body request of 16000 allocates 16000.
     */
    static final int DEFAULT_BODY_SIZE = 32000;
    static final int DEFAULT_HEADER_SIZE = 39;
    /**
     * Scratch space for one operation before it is copied into the body; an operation whose fields
     * exceed 10000 bytes makes buildStream hit out-of-space, and that marks the whole recording
     * failed.
     */
    static final int OP_BUFFER_SIZE = 10 * 1000;

    /**
     * Accumulates every flushed operation for the current capture; its stream is rebuilt whenever
     * the buffer is cleared, so writing restarts at offset zero.
     */
    private final ByteBuffer bodyBuffer;
    private CodedOutputStream bodyStream;

    private List<String> matchingUuids;

    // matchingUuids: UUIDs of the element visibility filters matched while recording

    private final ByteBuffer headerBuffer;

    private CodedOutputStream headerStream;

    /**
     * When true, extract suppresses a frame whose combined body-and-size hash equals lastHash.
     */
    private final boolean hashEnabled;

    private final ByteBuffer opBuffer;
    private CodedOutputStream opStream;
    private final PrefixLogger logger;
    private FilterManager filter;
    /**
     * Set when the body runs out of room; later operations are skipped, but the ones already
     * recorded are still returned, with the header's partial-capture field set to true.
     */
    private boolean overflowed;
    /**
     * Only the constructor sets this false, so the out-of-space warning event is emitted at most
     * once per writer, even across captures, while logFailure still runs on each overflow.
     */
    private boolean spaceWarned;
    /**
     * Set by any encoding error; it makes every public recording method, buildStream and flushOp
     * do nothing, and makes extract return an empty result.
     */
    private boolean failed;
    /**
     * Hash of the last extracted frame when hashing is on; it is zero at construction and after
     * resetHash.
     */
    private int lastHash;

    /**
     * Leaves filter null, so recordings made through this constructor never collect matching
     * UUIDs.
     */
    public CanvasRecordWriter(boolean hashEnabled, int headerSize, int bodySize) {
        lastHash = 0;
        failed = false;
        overflowed = false;
        spaceWarned = false;
        logger = new PrefixLogger(StringLookup.lookupSecureString("7647"));
        matchingUuids = new ArrayList<>();
        this.hashEnabled = hashEnabled;
        // Math.min caps both sizes at the defaults; a zero size gives an empty buffer, which makes
        // every write to it run out of space, and a negative size makes allocate throw.
        this.headerBuffer = ByteBuffer.allocate(Math.min(headerSize, DEFAULT_HEADER_SIZE));
        this.headerStream = CodedOutputStream.newInstance(this.headerBuffer);
        this.bodyBuffer = ByteBuffer.allocate(Math.min(bodySize, DEFAULT_BODY_SIZE));
        this.bodyStream = CodedOutputStream.newInstance(this.bodyBuffer);
        this.opBuffer = ByteBuffer.allocate(OP_BUFFER_SIZE);
        this.opStream = CodedOutputStream.newInstance(this.opBuffer);
    }

    /**
     * Uses the default sizes and adds the filter that drawText, drawTextRun and openView consult
     * for visibility matches.
     */
    public CanvasRecordWriter(boolean hashEnabled, FilterManager filter) {
        this(hashEnabled, DEFAULT_HEADER_SIZE, DEFAULT_BODY_SIZE);
        this.filter = filter;
    }

    /**
     * Folds the body's content hash with the frame size using the usual 31-multiplier pattern,
     * wrapping on int overflow. For body hash h, width 1080 and height 1920, the result is
     * (h*31+1080)*31+1920, that is h*961+35400. Because the size is included, an identical body at
     * a new size still counts as changed.
     */
    private int computeHash(ByteString body, int width, int height) {
        return (((body.hashCode() * 31) + width) * 31) + height;
    }

    // Appends the pending operation to the body as a length-delimited field.
    private void flushOp() {
        // The public methods check overflowed themselves; this method checks only failed.
        if (!this.failed) {
            try {
                // Pushes buffered encoder output into opBuffer, so both its position and the byte
                // count below cover the whole operation.
                this.opStream.flush();
                // Wire type 2 marks a length-delimited field, so the length prefix written next
                // must equal the number of bytes copied after it.
                this.bodyStream.writeTag(HeaderField.operations.getValue(), 2);
                this.bodyStream.writeUInt32NoTag(this.opStream.getTotalBytesWritten());
                // Absolute get(i) reads without moving opBuffer's position, so the loop bound
                // stays fixed at the operation's length.
                for (int i = 0; i < this.opBuffer.position(); i++) {
                    this.bodyStream.write(this.opBuffer.get(i));
                }
                // Commits the copied bytes into bodyBuffer so that the flip in extract sees them.
                this.bodyStream.flush();
            } catch (CodedOutputStream.OutOfSpaceException ose) {
                this.overflowed = true;
                String errorMsg = StringLookup.lookupSecureString("7649");
                if (!this.spaceWarned) {
                    this.spaceWarned = true;
                    EventLogger.w(StringLookup.lookupSecureString("7650"), errorMsg);
                }
                logFailure(errorMsg, ose, true);
            } catch (IOException ioe) {
                this.failed = true;
                logFailure(StringLookup.lookupSecureString("7648"), ioe, false);
                resetBodyBuffer();
            } finally {
                resetOpBuffer();
            }
        }
    }

    /**
     * Writes the header fields in a fixed order after all operations, so isPartialCapture reflects
     * whether any flush overflowed during this capture. Unlike a full body in flushOp, running out
     * of header space sets failed, which makes extract return EMPTY.
     */
    private void writeHeader(int width, int height, double milliseconds) {
        try {
            this.headerStream.writeUInt32(HeaderField.width.getValue(), width);
            this.headerStream.writeUInt32(HeaderField.height.getValue(), height);
            this.headerStream.writeDouble(HeaderField.totalCaptureTime.getValue(), milliseconds);
            this.headerStream.writeBool(HeaderField.isPartialCapture.getValue(), this.overflowed);
            this.headerStream.flush();
        } catch (CodedOutputStream.OutOfSpaceException ose) {
            this.failed = true;
            logFailure(StringLookup.lookupSecureString("7652"), ose, true);
            resetHeaderBuffer();
        } catch (IOException ioe) {
            this.failed = true;
            logFailure(StringLookup.lookupSecureString("7651"), ioe, false);
            resetHeaderBuffer();
        }
    }

    /**
     * Leaves opBuffer alone, because flushOp already resets it after each operation.
     */
    private void resetBuffers() {
        resetBodyBuffer();
        resetHeaderBuffer();
    }

    /**
     * A new stream is needed after clear, because the old stream tracks its own write offset into
     * the buffer and would otherwise continue past the cleared data.
     */
    private void resetOpBuffer() {
        ((Buffer) this.opBuffer).clear();
        this.opStream = CodedOutputStream.newInstance(this.opBuffer);
    }

    private void resetBodyBuffer() {
        ((Buffer) this.bodyBuffer).clear();
        this.bodyStream = CodedOutputStream.newInstance(this.bodyBuffer);
    }

    private void resetHeaderBuffer() {
        ((Buffer) this.headerBuffer).clear();
        this.headerStream = CodedOutputStream.newInstance(this.headerBuffer);
    }

    /**
     * Every failure goes to the prefixed local logger, and it is also passed to DebugLogger only
     * when the flag is true. Within this class, out-of-space errors pass true and other IO errors
     * pass false.
     */
    void logFailure(String message, Throwable e, boolean shouldSendToCrowd) {
        if (shouldSendToCrowd) {
            DebugLogger.debugLog(message, e);
        }
        this.logger.error(message, e);
    }

    /**
     * Encodes one field of the pending operation into opStream according to the key's declared
     * type. The value's runtime class must match, such as Integer for UINT32, SINT32 and ENUM, or
     * float[] for FLOAT_ARRAY; otherwise the cast throws ClassCastException, which is not caught
     * here. A write error sets failed and discards the pending operation, after which the
     * remaining calls from the same public method return without writing.
     */
    public void buildStream(ParamKey key, Object value) {
        if (!this.failed) {
            try {
                int id = key.getValue();
                switch (key.getType()) {
                    case UINT32:
                        this.opStream.writeUInt32(id, ((Integer) value).intValue());
                        return;
                    case FLOAT:
                        this.opStream.writeFloat(id, ((Float) value).floatValue());
                        return;
                    // SINT32 uses zigzag encoding, so small negative values stay short: -1 takes
                    // one byte instead of the ten bytes a plain int32 varint needs.
                    case SINT32:
                        this.opStream.writeSInt32(id, ((Integer) value).intValue());
                        return;
                    case BOOL:
                        this.opStream.writeBool(id, ((Boolean) value).booleanValue());
                        return;
                    case ENUM:
                        this.opStream.writeEnum(id, ((Integer) value).intValue());
                        return;
                    case STRING:
                        this.opStream.writeString(id, (String) value);
                        return;
                    // Writes a packed repeated field. The payload length has to be known before
                    // the values, so a first pass sums each value's zigzag varint size: for {1,
                    // -1, 64} that is 1 + 1 + 2 = 4 bytes, followed by the three encoded values.
                    // An empty array writes only the tag and a zero length.
                    case SINT32_ARRAY:
                        int size = 0;
                        for (int localValue : (int[]) value) {
                            size += CodedOutputStream.computeSInt32SizeNoTag(localValue);
                        }
                        this.opStream.writeTag(key.getValue(), 2);
                        this.opStream.writeUInt32NoTag(size);
                        for (int localValue2 : (int[]) value) {
                            this.opStream.writeSInt32NoTag(localValue2);
                        }
                        return;
                    // Floats take a fixed four bytes each, so the length is the count times
                    // BYTES_FLOAT; a 9-element matrix gives 36. A null array throws
                    // NullPointerException at the length read, and it is not caught.
                    case FLOAT_ARRAY:
                        this.opStream.writeTag(key.getValue(), 2);
                        this.opStream.writeUInt32NoTag(((float[]) value).length * BYTES_FLOAT);
                        for (float f : (float[]) value) {
                            this.opStream.writeFloatNoTag(f);
                        }
                        return;
                    // Types without a case write nothing, so a key of such a type is silently left
                    // out of the operation.
                    default:
                        return;
                }
            } catch (CodedOutputStream.OutOfSpaceException ose) {
                this.failed = true;
                logFailure(StringLookup.lookupSecureString("7654"), ose, true);
                resetOpBuffer();
            } catch (IOException exc) {
                this.failed = true;
                logFailure(StringLookup.lookupSecureString("7653"), exc, false);
                resetOpBuffer();
            }
        }
    }

    /**
     * Every public recording method follows this shape: it does nothing once failed or overflowed
     * is set; otherwise it writes the op code under ParamKey.type first, then its fields, then
     * calls flushOp to append the finished operation to the body.
     */
    public void clipOutRect(int left, int top, int right, int bottom) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.CLIP_OUT_RECT.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            flushOp();
        }
    }

    /**
     * The points go as a packed float array under ParamKey.pts; the same key carries matrix values
     * in concat and setMatrix and path data in drawPath.
     */
    public void clipPath(float[] pts) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.CLIP_PATH.getNumber());
            buildStream(ParamKey.pts, pts);
            flushOp();
        }
    }

    public void clipRect(int left, int top, int right, int bottom) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.CLIP_RECT.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            flushOp();
        }
    }

    /**
     * Uses the same op code as the four-argument overload; only the extra radius field tells the
     * two apart.
     */
    public void clipRect(int left, int top, int right, int bottom, float corner) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.CLIP_RECT.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            buildStream(ParamKey.radius, corner);
            flushOp();
        }
    }

    /**
     * The id is written as given; to pair with an OPEN_VIEW record, it has to equal the
     * System.identityHashCode value that openView wrote under the same viewId key.
     */
    public void closeView(int hashCode) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.CLOSE_VIEW.getNumber());
            buildStream(ParamKey.viewId, hashCode);
            flushOp();
        }
    }

    public void concat(float[] matrixPts) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.CONCAT.getNumber());
            buildStream(ParamKey.pts, matrixPts);
            flushOp();
        }
    }

    public void drawARGB(int color) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_ARGB.getNumber());
            buildStream(ParamKey.color, color);
            flushOp();
        }
    }

    /**
     * ViewEncoder.encode receives this writer before flushOp, so anything it writes lands inside
     * this same operation rather than in a separate one.
     */
    public void drawArc(int left, int top, int right, int bottom, float startAngle, float sweepAngle, boolean useCenter, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_ARC.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            buildStream(ParamKey.startAngle, startAngle);
            buildStream(ParamKey.sweepAngle, sweepAngle);
            buildStream(ParamKey.useCenter, useCenter);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * The bitmap is referenced only by an integer id; no pixel data is written.
     */
    public void drawBitmap(int left, int top, int right, int bottom, int bitmapId, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_BITMAP.getNumber());
            buildStream(ParamKey.bitmapId, bitmapId);
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * The center goes under the x0 and y0 keys, as point coordinates do in drawLine and drawPoint.
     */
    public void drawCircle(int x, int y, float radius, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_CIRCLE.getNumber());
            buildStream(ParamKey.x0, x);
            buildStream(ParamKey.y0, y);
            buildStream(ParamKey.radius, radius);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawColor(int color) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_COLOR.getNumber());
            buildStream(ParamKey.color, color);
            flushOp();
        }
    }

    /**
     * With a view, its current width and height are written as right and bottom to give the fill
     * extent; a null view leaves both fields out rather than writing zeros.
     */
    public void drawColor(int color, int mode, View pv) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_COLOR.getNumber());
            buildStream(ParamKey.color, color);
            buildStream(ParamKey.compositeType, mode);
            if (pv != null) {
                buildStream(ParamKey.right, pv.getWidth());
                buildStream(ParamKey.bottom, pv.getHeight());
            }
            flushOp();
        }
    }

    /**
     * RectF edges are narrowed with an int cast, which truncates toward zero, so 10.7 becomes 10
     * and -2.5 becomes -2. The radii stay floats.
     */
    public void drawDoubleRoundRect(RectF outerRect, float outerRx, float outerRy, RectF innerRect, float innerRx, float innerRy, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_DOUBLE_ROUND_RECT.getNumber());
            buildStream(ParamKey.outerRectLeft, (int) outerRect.left);
            buildStream(ParamKey.outerRectTop, (int) outerRect.top);
            buildStream(ParamKey.outerRectRight, (int) outerRect.right);
            buildStream(ParamKey.outerRectBottom, (int) outerRect.bottom);
            buildStream(ParamKey.outerRx, outerRx);
            buildStream(ParamKey.outerRy, outerRy);
            buildStream(ParamKey.innerRectLeft, (int) innerRect.left);
            buildStream(ParamKey.innerRectTop, (int) innerRect.top);
            buildStream(ParamKey.innerRectRight, (int) innerRect.right);
            buildStream(ParamKey.innerRectBottom, (int) innerRect.bottom);
            buildStream(ParamKey.innerRx, innerRx);
            buildStream(ParamKey.innerRy, innerRy);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * The per-corner radius arrays are written as packed floats, inner before outer; since each
     * has its own key, protobuf decoding does not depend on that order. Both arrays must be
     * non-null.
     */
    public void drawDoubleRoundRect(RectF outerRect, float[] outerRadi, RectF innerRect, float[] innerRadi, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_DOUBLE_ROUND_RECT.getNumber());
            buildStream(ParamKey.outerRectLeft, (int) outerRect.left);
            buildStream(ParamKey.outerRectTop, (int) outerRect.top);
            buildStream(ParamKey.outerRectRight, (int) outerRect.right);
            buildStream(ParamKey.outerRectBottom, (int) outerRect.bottom);
            buildStream(ParamKey.innerRectLeft, (int) innerRect.left);
            buildStream(ParamKey.innerRectTop, (int) innerRect.top);
            buildStream(ParamKey.innerRectRight, (int) innerRect.right);
            buildStream(ParamKey.innerRectBottom, (int) innerRect.bottom);
            buildStream(ParamKey.innerRadii, innerRadi);
            buildStream(ParamKey.outerRadii, outerRadi);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawLine(int x0, int y0, int x1, int y1, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_LINE.getNumber());
            buildStream(ParamKey.x0, x0);
            buildStream(ParamKey.y0, y0);
            buildStream(ParamKey.x1, x1);
            buildStream(ParamKey.y1, y1);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * The two ints are written as offset and count fields beside the packed point array, exactly
     * as given and without any check against pts.
     */
    public void drawLines(int count, int length, float[] pts, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_LINES.getNumber());
            buildStream(ParamKey.offset, count);
            buildStream(ParamKey.count, length);
            buildStream(ParamKey.pts, pts);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawOval(int left, int top, int right, int bottom, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_OVAL.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * Has no geometry, so the operation holds only the op code plus whatever ViewEncoder adds.
     */
    public void drawPaint(View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_PAINT.getNumber());
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * Stores the patch id under the same bitmapId key as drawBitmap; only the op code tells the
     * two records apart.
     */
    public void drawPatch(int left, int top, int right, int bottom, int natice_patch, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_PATCH.getNumber());
            buildStream(ParamKey.bitmapId, natice_patch);
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawPath(float[] path, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_PATH.getNumber());
            buildStream(ParamKey.pts, path);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawPoint(int x, int y, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_POINT.getNumber());
            buildStream(ParamKey.x0, x);
            buildStream(ParamKey.y0, y);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * Shares the DRAW_POINT code with the two-coordinate overload; a reader tells them apart by
     * whether x0/y0 or offset/count/pts are present.
     */
    public void drawPoint(int count, int length, float[] pts, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_POINT.getNumber());
            buildStream(ParamKey.offset, count);
            buildStream(ParamKey.count, length);
            buildStream(ParamKey.pts, pts);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawRect(int left, int top, int right, int bottom, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_RECT.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * The corner radii are ints here and travel under x0 and y0, the same keys drawCircle uses for
     * its center.
     */
    public void drawRoundRect(int left, int top, int right, int bottom, int rx, int ry, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_ROUND_RECT.getNumber());
            buildStream(ParamKey.left, left);
            buildStream(ParamKey.top, top);
            buildStream(ParamKey.right, right);
            buildStream(ParamKey.bottom, bottom);
            buildStream(ParamKey.x0, rx);
            buildStream(ParamKey.y0, ry);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    public void drawText(String string, int x, int y, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            // Only the (boolean, FilterManager) constructor sets a filter; without one nothing is
            // matched. A null match list is treated as no matches, and duplicate UUIDs are kept.
            List<String> matchingVisibilityRules = this.filter == null ? null : this.filter.testElementVisibleFilters(string, ElementVisibilityKind.ELEMENT_VISIBLE_TEXT);
            if (matchingVisibilityRules != null) {
                this.matchingUuids.addAll(matchingVisibilityRules);
            }
            // Filter matching runs before any bytes are written, so a recorded match is kept even
            // if encoding this operation then fails.
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_TEXT.getNumber());
            buildStream(ParamKey.text, string);
            buildStream(ParamKey.x0, x);
            buildStream(ParamKey.y0, y);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * Same as drawText apart from the op code, including the filter check on the string before
     * encoding.
     */
    public void drawTextRun(String string, int x, int y, View pv, Paint paint) {
        if (!this.failed && !this.overflowed) {
            List<String> matchingVisibilityRules = this.filter == null ? null : this.filter.testElementVisibleFilters(string, ElementVisibilityKind.ELEMENT_VISIBLE_TEXT);
            if (matchingVisibilityRules != null) {
                this.matchingUuids.addAll(matchingVisibilityRules);
            }
            buildStream(ParamKey.type, DrawOpProto.OpCode.DRAW_TEXT_RUN.getNumber());
            buildStream(ParamKey.text, string);
            buildStream(ParamKey.x0, x);
            buildStream(ParamKey.y0, y);
            ViewEncoder.encode(this, pv, paint);
            flushOp();
        }
    }

    /**
     * Returns header followed by body, or EMPTY when recording failed, when the header could not
     * be written, or when hashing is on and the frame is unchanged. The buffers are reset on every
     * path, so the next capture starts empty.
     */
    public ByteString extract(int width, int height, double milliseconds) {
        // EMPTY is the result for failure and for an unchanged frame; a frame that is returned
        // replaces it below.
        ByteString diff = ByteString.EMPTY;
        if (this.failed) {
            resetBuffers();
            return diff;
        }
        // The header is written only now, after all operations, so its partial-capture field knows
        // whether the body overflowed.
        writeHeader(width, height, milliseconds);
        if (this.failed) {
            resetBuffers();
            return diff;
        }
        // -1 is only a placeholder; when hashing is off, the first condition below already decides
        // and hash is never compared.
        int hash = -1;
        // Read before lastHash is overwritten, so the comparison below uses the previous frame's
        // hash.
        int prevHash = this.lastHash;
        ((Buffer) this.headerBuffer).flip();
        ((Buffer) this.bodyBuffer).flip();
        // The flips above set each limit to the bytes written and each position to zero, so this
        // copies exactly the recorded body; because it is a copy, clearing the buffer later leaves
        // the result intact.
        ByteString body = ByteString.copyFrom(this.bodyBuffer);
        if (this.hashEnabled) {
            hash = computeHash(body, width, height);
            // With hashing on, lastHash is updated even when the frame turns out unchanged, so it
            // holds the hash of the latest frame.
            this.lastHash = hash;
        }
        // With hashing on, an unchanged frame yields an empty result
        if (!this.hashEnabled || hash != prevHash) {
            // Header bytes come first, then the body, joined into one ByteString.
            diff = ByteString.copyFrom(Arrays.asList(new ByteString[]{ByteString.copyFrom(this.headerBuffer), body}));
        }
        // Clears both buffers but not failed or overflowed; initialize does that.
        resetBuffers();
        return diff;
    }

    /**
     * Hands the current list itself to the caller and swaps in a fresh one, so later matches and
     * initialize never change a list already returned. The list can hold duplicates when the same
     * rule matches several elements.
     */
    public List<String> getAndClearMatchingUuids() {
        List<String> returnMatchingUuids = this.matchingUuids;
        this.matchingUuids = new ArrayList<>();
        return returnMatchingUuids;
    }

    /**
     * Resets the stop flags and the UUID list for a new capture, but not the buffers, lastHash or
     * spaceWarned; extract is what clears the buffers.
     */
    public void initialize() {
        this.failed = false;
        this.overflowed = false;
        this.matchingUuids.clear();
    }

    /**
     * The view must be non-null, since its size is read. It is identified by
     * System.identityHashCode, which stays stable for the object's lifetime but is not guaranteed
     * unique; the record also carries a text description, the view's size and the absolute
     * position passed in. Filter matching comes first, as in drawText.
     */
    public void openView(View pv, int absoluteX, int absoluteY) {
        if (!this.failed && !this.overflowed) {
            List<String> matchingVisibilityRules = this.filter == null ? null : this.filter.testElementVisibleFilters(pv, ElementVisibilityKind.ELEMENT_VISIBLE_VIEW);
            if (matchingVisibilityRules != null) {
                this.matchingUuids.addAll(matchingVisibilityRules);
            }
            buildStream(ParamKey.type, DrawOpProto.OpCode.OPEN_VIEW.getNumber());
            buildStream(ParamKey.viewId, System.identityHashCode(pv));
            buildStream(ParamKey.text, ViewDescriber.describeView(pv));
            buildStream(ParamKey.compositeWidth, pv.getWidth());
            buildStream(ParamKey.compositeHeight, pv.getHeight());
            buildStream(ParamKey.left, absoluteX);
            buildStream(ParamKey.top, absoluteY);
            flushOp();
        }
    }

    /**
     * Zero equals the initial lastHash, so the next hashed frame is returned unless its own hash
     * happens to be zero.
     */
    public void resetHash() {
        this.lastHash = 0;
    }

    public void restore() {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.RESTORE.getNumber());
            flushOp();
        }
    }

    /**
     * The target save count is stored under the count key.
     */
    public void restoreToCount(int saveCount) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.RESTORE_TO_COUNT.getNumber());
            buildStream(ParamKey.count, saveCount);
            flushOp();
        }
    }

    public void rotate(float degrees) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.ROTATE.getNumber());
            buildStream(ParamKey.degrees, degrees);
            flushOp();
        }
    }

    /**
     * Carries only the op code; SAVE and RESTORE records are written in call order, with no check
     * that they balance.
     */
    public void save() {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.SAVE.getNumber());
            flushOp();
        }
    }

    /**
     * Passes a null view to ViewEncoder, so only paint information can be added; the float bounds
     * are truncated to int, as in drawDoubleRoundRect.
     */
    public void saveLayer(float left, float top, float right, float bottom, Paint paint, int saveFlags) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.SAVE_LAYER.getNumber());
            buildStream(ParamKey.left, (int) left);
            buildStream(ParamKey.top, (int) top);
            buildStream(ParamKey.right, (int) right);
            buildStream(ParamKey.bottom, (int) bottom);
            ViewEncoder.encode(this, null, paint);
            flushOp();
        }
    }

    /**
     * The alpha value is stored under the y0 key.
     */
    public void saveLayerAlpha(float left, float top, float right, float bottom, int alpha, int saveFlags) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.SAVE_LAYER_ALPHA.getNumber());
            buildStream(ParamKey.left, (int) left);
            buildStream(ParamKey.top, (int) top);
            buildStream(ParamKey.right, (int) right);
            buildStream(ParamKey.bottom, (int) bottom);
            buildStream(ParamKey.y0, alpha);
            flushOp();
        }
    }

    /**
     * The scale factors are taken and stored as whole numbers under x0 and y0.
     */
    public void scale(int sx, int sy) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.SCALE.getNumber());
            buildStream(ParamKey.x0, sx);
            buildStream(ParamKey.y0, sy);
            flushOp();
        }
    }

    /**
     * Written exactly like concat, except for the op code.
     */
    public void setMatrix(float[] matrix) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.SET_MATRIX.getNumber());
            buildStream(ParamKey.pts, matrix);
            flushOp();
        }
    }

    /**
     * Stores the two skew factors under x0 and y0, as scale does.
     */
    public void skew(int sx, int sy) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.SKEW.getNumber());
            buildStream(ParamKey.x0, sx);
            buildStream(ParamKey.y0, sy);
            flushOp();
        }
    }

    /**
     * The offsets are stored under x0 and y0, the same keys scale and skew use.
     */
    public void translate(int dx, int dy) {
        if (!this.failed && !this.overflowed) {
            buildStream(ParamKey.type, DrawOpProto.OpCode.TRANSLATE.getNumber());
            buildStream(ParamKey.x0, dx);
            buildStream(ParamKey.y0, dy);
            flushOp();
        }
    }
}
