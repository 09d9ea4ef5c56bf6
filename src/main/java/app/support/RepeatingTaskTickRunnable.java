/*
 * Wraps a TickListener as a Runnable that calls onTick; RepeatingTask uses it as the task run on
 * each tick.
 */
package app.support;

public final class RepeatingTaskTickRunnable implements Runnable {
    public final RepeatingTask.TickListener listener;

    public RepeatingTaskTickRunnable(RepeatingTask.TickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onTick();
    }
}
