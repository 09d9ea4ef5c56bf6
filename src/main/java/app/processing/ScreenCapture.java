package app.processing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.WeakHashMap;

import app.crash.report.FrameBitmapCache;
import app.event.matching.FilterManager;
import paint.encoding.PorterDuffEncoder;

import lr.canvas.proto.DrawOpProto;

/**
 * Captures the views a window shows as draw operations: each shown view is opened, drawn through a canvas
 * that hands every call to a {@link CanvasRecordWriter}, and closed. Redacted views (registered here, or
 * tagged with one of the redaction tags) are captured as their bounds only. Runs on the main thread.
 */
public class ScreenCapture implements ScreenshotRedactor {

    private final WeakHashMap<View, Boolean> redactedViews = new WeakHashMap<>();
    private final List<Object> redactionTags;
    private final FrameBitmapCache bitmapCache = new FrameBitmapCache();
    private final CanvasRecordWriter writer;

    public ScreenCapture(boolean deduplicate, FilterManager filter, List<Object> redactionTags) {
        this.writer = new CanvasRecordWriter(deduplicate, filter);
        this.redactionTags = redactionTags;
    }

    @Override
    public WeakHashMap<View, Boolean> getRedactedViews() {
        return redactedViews;
    }

    @Override
    public List<Object> getRedactionTags() {
        return redactionTags;
    }

    @Override
    public int encodeBitmap(Bitmap bitmap) {
        return bitmapCache.addItem(bitmap);
    }

    @Override
    public int encodeBitmap(Bitmap bitmap, Rect bounds) {
        if (bounds == null || bounds.isEmpty()) {
            return encodeBitmap(bitmap);
        }
        final Rect part = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (!part.intersect(bounds)) {
            return 0;
        }
        return encodeBitmap(Bitmap.createBitmap(bitmap, part.left, part.top, part.width(), part.height()));
    }

    private boolean isRedacted(View view) {
        final Object tag = view.getTag();
        return redactedViews.containsKey(view) || (tag != null && redactionTags.contains(tag));
    }

    /**
     * The frame the window shows now, or null when it has no laid-out views, the capture failed, or (with
     * deduplication) the frame is the same as the last one.
     */
    public DrawOpProto.ViewCapture.Builder capture(Window window) {
        final View root = window == null ? null : window.peekDecorView();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        final long start = SystemClock.elapsedRealtime();
        writer.initialize();
        captureView(new RecordingCanvas(), root, 0, 0);
        bitmapCache.incrementFrameCount();
        final ByteString frame = writer.extract(root.getWidth(), root.getHeight(),
                SystemClock.elapsedRealtime() - start);
        final List<String> matched = writer.getAndClearMatchingUuids();
        if (frame.isEmpty()) {
            return null;
        }
        try {
            return DrawOpProto.ViewCapture.parseFrom(frame).toBuilder().addAllMatchingUuids(matched);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private void captureView(RecordingCanvas canvas, View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        writer.openView(view, x, y);
        final int saveCount = canvas.save();
        canvas.translate(view.getLeft() - (view.getParent() instanceof View
                ? ((View) view.getParent()).getScrollX() : 0), view.getTop() - (view.getParent() instanceof View
                ? ((View) view.getParent()).getScrollY() : 0));
        if (isRedacted(view)) {
            writer.drawRect(0, 0, view.getWidth(), view.getHeight(), view, null);
        } else if (view instanceof ViewGroup) {
            if (view.getBackground() != null) {
                canvas.view = view;
                view.getBackground().draw(canvas);
            }
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View child = group.getChildAt(i);
                captureView(canvas, child, x + child.getLeft() - view.getScrollX(), y + child.getTop() - view.getScrollY());
            }
        } else {
            canvas.view = view;
            view.draw(canvas);
        }
        canvas.restoreToCount(saveCount);
        writer.closeView(System.identityHashCode(view));
    }

    /**
     * Hands each call to the writer, for the view being drawn; state calls also keep the canvas's state. It
     * draws into no bitmap, so it reports no clip of its own: what the views draw is recorded whole.
     */
    private final class RecordingCanvas extends Canvas {
        View view;

        @Override
        public boolean getClipBounds(Rect bounds) {
            if (bounds != null) {
                bounds.set(-Short.MAX_VALUE, -Short.MAX_VALUE, Short.MAX_VALUE, Short.MAX_VALUE);
            }
            return true;
        }

        @Override
        public int save() {
            writer.save();
            return super.save();
        }

        @Override
        public void restore() {
            writer.restore();
            super.restore();
        }

        @Override
        public void restoreToCount(int saveCount) {
            writer.restoreToCount(saveCount);
            super.restoreToCount(saveCount);
        }

        @Override
        public void translate(float dx, float dy) {
            writer.translate((int) dx, (int) dy);
            super.translate(dx, dy);
        }

        @Override
        public void scale(float sx, float sy) {
            // As a matrix: the writer's scale op carries whole numbers only.
            writer.concat(new float[]{sx, 0, 0, 0, sy, 0, 0, 0, 1});
            super.scale(sx, sy);
        }

        @Override
        public void rotate(float degrees) {
            writer.rotate(degrees);
            super.rotate(degrees);
        }

        @Override
        public boolean clipRect(int left, int top, int right, int bottom) {
            writer.clipRect(left, top, right, bottom);
            return super.clipRect(left, top, right, bottom);
        }

        @Override
        public boolean clipRect(float left, float top, float right, float bottom) {
            writer.clipRect((int) left, (int) top, (int) right, (int) bottom);
            return super.clipRect(left, top, right, bottom);
        }

        @Override
        public boolean clipRect(Rect rect) {
            return clipRect(rect.left, rect.top, rect.right, rect.bottom);
        }

        @Override
        public boolean clipRect(RectF rect) {
            return clipRect(rect.left, rect.top, rect.right, rect.bottom);
        }

        @Override
        public void drawARGB(int a, int r, int g, int b) {
            writer.drawARGB(android.graphics.Color.argb(a, r, g, b));
        }

        @Override
        public void drawColor(int color) {
            writer.drawColor(color);
        }

        @Override
        public void drawColor(int color, PorterDuff.Mode mode) {
            writer.drawColor(color, PorterDuffEncoder.encode(mode).getNumber(), view);
        }

        @Override
        public void drawPaint(Paint paint) {
            writer.drawPaint(view, paint);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            writer.drawRect((int) left, (int) top, (int) right, (int) bottom, view, paint);
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }

        @Override
        public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
            writer.drawRoundRect((int) left, (int) top, (int) right, (int) bottom, (int) rx, (int) ry, view, paint);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
        }

        @Override
        public void drawOval(float left, float top, float right, float bottom, Paint paint) {
            writer.drawOval((int) left, (int) top, (int) right, (int) bottom, view, paint);
        }

        @Override
        public void drawOval(RectF oval, Paint paint) {
            drawOval(oval.left, oval.top, oval.right, oval.bottom, paint);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            writer.drawCircle((int) cx, (int) cy, radius, view, paint);
        }

        @Override
        public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle,
                            boolean useCenter, Paint paint) {
            writer.drawArc((int) left, (int) top, (int) right, (int) bottom, startAngle, sweepAngle, useCenter,
                    view, paint);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            writer.drawLine((int) startX, (int) startY, (int) stopX, (int) stopY, view, paint);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            writer.drawPath(PathSampler.approximate(path, 0.5f), view, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            writer.drawBitmap((int) left, (int) top, (int) left + bitmap.getWidth(), (int) top + bitmap.getHeight(),
                    encodeBitmap(bitmap), view, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            writer.drawBitmap((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom,
                    encodeBitmap(bitmap, src), view, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawBitmap(bitmap, src, new RectF(dst), paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            writer.drawText(text, (int) x, (int) y, view, paint);
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            drawText(text.substring(start, end), x, y, paint);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            drawText(text.subSequence(start, end).toString(), x, y, paint);
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            drawText(new String(text, index, count), x, y, paint);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x,
                                float y, boolean isRtl, Paint paint) {
            writer.drawTextRun(new String(text, index, count), (int) x, (int) y, view, paint);
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x,
                                float y, boolean isRtl, Paint paint) {
            writer.drawTextRun(text.subSequence(start, end).toString(), (int) x, (int) y, view, paint);
        }
    }
}
