package app.device;

import android.content.Context;

/**
 * Gives the static helpers the application context: the process's current application, or before
 * it exists the context the runtime hooks were given by the first provider or activity.
 */
public class AppContextHolder {
    private static volatile Context context;

    public static Context get() {
        Context application = currentApplication();
        return application != null ? application : context;
    }

    public static void set(Context value) {
        context = value == null || value.getApplicationContext() == null ? value : value.getApplicationContext();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
