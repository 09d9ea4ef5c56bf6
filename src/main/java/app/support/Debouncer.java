package app.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Execute a task with debouncing. Debouncing allows you to limit the number of executions to the last one in the given time frame
 */
public class Debouncer {
    /**
     * One private thread that is never shut down; tasks run there, not on the caller's thread.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> pendingTask;

    /**
     * Execute a task, after this method is called within the given delay, the time will reset. This ensures only the last execution will run
     * even if the method is called multiple times.
     * @param delay The delay to use for scheduling
     * @param action The action to execute
     */
    public void debounce(long delay, Runnable action) {
        // Cancel without interrupting, so a task already running finishes. pendingTask is not
        // synchronized, so calls are expected from one thread.
        if (pendingTask != null && !pendingTask.isDone()) {
            pendingTask.cancel(false);
        }

        pendingTask = executor.schedule(action, delay, TimeUnit.MILLISECONDS);
    }
}
