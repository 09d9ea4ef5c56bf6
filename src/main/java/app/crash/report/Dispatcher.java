package app.crash.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.Clock;

/**
 * Runs recording work off the caller's thread, in call order: each task gets the running
 * {@link Analytics} and the time it was handed in. With no Analytics running, the task is dropped.
 */
public final class Dispatcher {

    public interface Task {
        void run(Analytics analytics, Long timestamp);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Dispatcher() {
    }

    public static void run(final Task task) {
        final Long timestamp = Clock.now();
        EXECUTOR.execute(() -> {
            final Analytics analytics = Analytics.getInstance();
            if (analytics != null) {
                CrashReporter.runSafely(() -> task.run(analytics, timestamp));
            }
        });
    }
}
