/*
 * Runs a task repeatedly on a caller-supplied scheduled executor, one run at a time. start
 * schedules the first run after delayMs; each run then clears the pending future and schedules the
 * next one intervalMs after it ends, for as long as the running flag is set. stop clears the flag,
 * cancels any pending future without interrupting it, submits the optional stop action and shuts
 * the executor down, so that executor cannot take a later start. The lock guards scheduledFuture,
 * which both stop and the scheduled runs touch.
 */
package app.support;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RepeatingTask {
    private final Object lock = new Object();
    /**
     * start and stop each flip this with compare-and-set, so repeated start or stop calls take
     * effect only once.
     */
    private final AtomicBoolean running = new AtomicBoolean();
    /* The task to run when ticking occurs */
    private final Runnable task;
    /* The action to run when shutting down - Optional */
    private final Runnable stopAction;
    /* The executor service to perform */
    private final ScheduledExecutorService executor;
    private final int delayMs;
    private final int intervalMs;
    /* The current scheduled future */
    private ScheduledFuture<?> scheduledFuture;

    public RepeatingTask(ScheduledExecutorService executor, Runnable runnable, int delayMs, int intervalMs) {
        this(executor, runnable, null, delayMs, intervalMs);
    }

    public RepeatingTask(ScheduledExecutorService executor, Runnable runnable, Runnable stopAction, int delayMs, int intervalMs) {
        this.task = runnable;
        this.stopAction = stopAction;
        this.executor = executor;
        this.delayMs = delayMs;
        this.intervalMs = intervalMs;
    }

    public RepeatingTask(ScheduledExecutorService executor, TickListener listener, int delayMs, int intervalMs) {
        this(executor, new RepeatingTaskTickRunnable(listener), new RepeatingTaskStopRunnable(listener), delayMs, intervalMs);
    }

    /**
     * intervalMs also serves as the first delay; with 500, the first tick comes about 500 ms after
     * start, and each later tick comes 500 ms after the previous one ends.
     */
    public RepeatingTask(ScheduledExecutorService executor, TickListener listener, int intervalMs) {
        this(executor, new RepeatingTaskTickRunnable(listener), new RepeatingTaskStopRunnable(listener), intervalMs, intervalMs);
    }

    private void runTaskOnce() {
        try {
            task.run();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Cleared before scheduleNext, because its null check would otherwise see the finished
            // future and schedule nothing.
            synchronized (lock) {
                scheduledFuture = null;
            }
            scheduleNext(intervalMs);
        }
    }

    private void scheduleNext(int intervalMs) {
        if (running.get()) {
            synchronized (lock) {
                // Allows at most one pending run; once stop clears running, no new run is
                // scheduled at all.
                if (scheduledFuture == null) {
                    /* Create a future for running the runnable */
                    RepeatingTaskRunnable runnable = new RepeatingTaskRunnable(this);
                    scheduledFuture = executor.schedule(runnable, intervalMs, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * Entry point for RepeatingTaskRunnable, which lives in another class and cannot call the
     * private runTaskOnce.
     */
    public static void runScheduled(RepeatingTask runnable) {
        runnable.runTaskOnce();
    }

    public boolean isStarted() {
        return running.get();
    }

    public void start() {
        if (running.compareAndSet(false, true)) {
            scheduleNext(delayMs);
        }
    }

    public void stop() {
        if (running.compareAndSet(true, false)) {
            synchronized (lock) {
                ScheduledFuture<?> scheduledFuture = this.scheduledFuture;
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(false);
                }
            }

            if (stopAction != null) {
                // Submitted before shutdown so the executor still accepts it; shutdown lets this
                // already-submitted action run.
                executor.execute(stopAction);
            }

            executor.shutdown();
        }
    }

    /**
     * Interface to listen for when ticking occurs. Implementors should override ALL methods
     */
    public interface TickListener {
        void onShutdown();
        void onTick();
    }
}
