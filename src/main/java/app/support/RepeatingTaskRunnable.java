/*
 * RepeatingTask schedules one of these for each run; running it calls runScheduled, which runs the
 * task once and schedules the next run.
 */
package app.support;

public final class RepeatingTaskRunnable implements Runnable {
    public final RepeatingTask repeatingTask;

    public RepeatingTaskRunnable(RepeatingTask repeatingTask) {
        this.repeatingTask = repeatingTask;
    }

    @Override
    public final void run() {
        RepeatingTask.runScheduled(this.repeatingTask);
    }
}
