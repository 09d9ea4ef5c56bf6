package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Allows us to run tasks on the main thread handler (Android only)
 */
public final class MainThreadHandler {
    private static final AtomicReference<Handler> mainHandlerRef = new AtomicReference<>();

    /**
     * Get the main thread handler
     * @return The handler object for the main thread handler
     */
    private static Handler getMainHandler() {
        // The check and set are separate steps, so two threads may each create a Handler. Both use
        // the main looper, so either one works.
        AtomicReference<Handler> ref = mainHandlerRef;
        Handler existing = ref.get();

        if (existing == null) {
            // Binds to the main looper, so posted work runs on the UI thread whatever thread calls
            // this.
            existing = new Handler(Looper.getMainLooper());
            ref.set(existing);
        }

        return existing;
    }


    /**
     * Post a runnable on the main handler
     * @param runnable The runnable to execute
     * @param delay The delay to execute after
     */
    public static void postDelayed(Runnable runnable, long delay) {
        getMainHandler().postDelayed(runnable, delay);
    }

    /**
     * Post a runnable to the front of the queue, executed on main thread
     * @param action The action to execute
     */
    public static void postAtFrontOfQueue2(Runnable action) {
        // Runs ahead of anything already queued on the main thread.
        getMainHandler().postAtFrontOfQueue(action);
    }
}
