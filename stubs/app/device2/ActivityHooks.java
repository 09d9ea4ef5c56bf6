/*
 * Stand-in for the Java face of the app's native protection runtime (JNI, not in the repo): the
 * activity lifecycle hooks its activities call. Both spellings the callers use are here. It keeps
 * the activity last created or resumed (for dialogs such as DeviceUtils.promptForPassphrase) and
 * gives AppContextHolder the application context.
 */
package app.device2;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.device.AppContextHolder;

public final class ActivityHooks {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHooks() {
    }

    public static synchronized Activity getCurrentActivity() {
        return current.get();
    }

    public static synchronized void onCreate(Activity activity, Bundle savedInstanceState) {
        AppContextHolder.set(activity);
        current = new WeakReference<>(activity);
    }

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        onCreate(activity, savedInstanceState);
    }

    public static void applyHooks(Activity activity, Bundle savedInstanceState) {
        onCreate(activity, savedInstanceState);
    }

    public static synchronized void onResume(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void onActivityResume(Activity activity) {
        onResume(activity);
    }

    public static void onActivityResumed(Activity activity) {
        onResume(activity);
    }

    /** A finishing activity stops being the current one; a merely paused one stays. */
    public static synchronized void onPause(Activity activity) {
        if (activity.isFinishing() && current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    public static void onActivityPause(Activity activity) {
        onPause(activity);
    }

    public static void notifyPause(Activity activity) {
        onPause(activity);
    }
}
