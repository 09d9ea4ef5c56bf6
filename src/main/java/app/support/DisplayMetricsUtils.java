/*
 * Keeps a static WindowManager and fills a new DisplayMetrics with the default display's real
 * metrics on each call; setWindowManager must run before getDisplayMetrics.
 */
package app.support;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayMetricsUtils {
    private static WindowManager windowManager;

    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static void setWindowManager(WindowManager windowManager) {
        synchronized (DisplayMetricsUtils.class) {
            DisplayMetricsUtils.windowManager = windowManager;
        }
    }
}
