package app.device;

import android.util.Log;

/**
 * Logs exceptions the helpers catch and carry on from.
 */
public class ErrorLogger {
    private static final String TAG = ErrorLogger.class.getSimpleName();

    /**
     * With withStackTrace the whole trace is logged, otherwise only the exception's one-line form.
     */
    public static void logException(Exception e, boolean withStackTrace) {
        if (withStackTrace) {
            Log.e(TAG, String.valueOf(e), e);
        } else {
            Log.e(TAG, String.valueOf(e));
        }
    }
}
