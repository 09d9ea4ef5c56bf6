package paint.encoding;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.processing.ScreenshotRedactor;
import app.support.ViewDescriber;

import lr.dom.DomModel;
import lr.proto.Events;

/**
 * Turns a window's touch into a touch event: its kind and position, the path of views from the window's
 * root to the touched view, and that view's text unless the view is redacted.
 */
public final class TouchEventProcessor {

    private TouchEventProcessor() {
    }

    private static Events.Touch.Type typeOf(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return Events.Touch.Type.DOWN;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return Events.Touch.Type.UP;
            case MotionEvent.ACTION_MOVE:
                return Events.Touch.Type.MOVE;
            case MotionEvent.ACTION_CANCEL:
                return Events.Touch.Type.CANCEL;
            default:
                return null;
        }
    }

    /** Adds the shown view under (x, y), given in the view's parent's coordinates, and its touched descendants. */
    private static void findPath(View view, float x, float y, List<View> path) {
        if (view.getVisibility() != View.VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return;
        }
        path.add(view);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final float childX = x - view.getLeft() + view.getScrollX();
            final float childY = y - view.getTop() + view.getScrollY();
            // the child drawn last is on top
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                final int size = path.size();
                findPath(group.getChildAt(i), childX, childY, path);
                if (path.size() > size) {
                    return;
                }
            }
        }
    }

    private static boolean isRedacted(View view, ScreenshotRedactor redactor) {
        if (redactor == null) {
            return false;
        }
        for (View v = view; v != null;
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            final Object tag = v.getTag();
            if (redactor.getRedactedViews().containsKey(v)
                    || (tag != null && redactor.getRedactionTags().contains(tag))) {
                return true;
            }
        }
        return false;
    }

    private static DomModel.Node describe(View view) {
        final DomModel.Node.Builder node = DomModel.Node.newBuilder()
                .setNodeName(ViewDescriber.getClass(view))
                .setId(ViewDescriber.getResourceId(view));
        final String tag = ViewDescriber.getTag(view);
        if (tag != null) {
            node.addClassList(tag);
        }
        return node.build();
    }

    /**
     * @return the touch event, or null for a kind of touch that is not recorded
     */
    public static Events.Touch.TouchEvent processTouchEvent(MotionEvent event, Window window, String url,
                                                           ScreenshotRedactor redactor) {
        final Events.Touch.Type type = typeOf(event);
        if (type == null) {
            return null;
        }
        final Events.Touch.TouchEvent.Builder touch = Events.Touch.TouchEvent.newBuilder()
                .setType(type)
                .setX(event.getX())
                .setY(event.getY());
        if (url != null) {
            touch.setUrl(url);
        }
        if (window != null) {
            final List<View> path = new ArrayList<>();
            findPath(window.getDecorView(), event.getX(), event.getY(), path);
            for (View view : path) {
                touch.addNodePath(describe(view));
            }
            if (!path.isEmpty()) {
                final View touched = path.get(path.size() - 1);
                if (touched instanceof TextView && !touched.onCheckIsTextEditor()
                        && !isRedacted(touched, redactor)) {
                    touch.setText(((TextView) touched).getText().toString());
                }
            }
        }
        return touch.build();
    }
}
