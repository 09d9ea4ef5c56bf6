/*
 * Declares what touch recording passes to touch-event processing: a weak view map, a tag list, and
 * int-returning bitmap encoding, optionally bounded.
 */
package app.processing;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import java.util.List;
import java.util.WeakHashMap;

public interface ScreenshotRedactor {
    /**
     * Keys are weakly held, so a view can be garbage-collected without being removed from the map
     * first.
     */
    WeakHashMap<View, Boolean> getRedactedViews();

    List<Object> getRedactionTags();

    int encodeBitmap(Bitmap bitmap);

    int encodeBitmap(Bitmap bitmap, Rect bounds);
}
