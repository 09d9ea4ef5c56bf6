package app.device;

import android.util.Log;

public class Log2 {
    private static final String TAG = Log2.class.getSimpleName();

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
