/*
 * Wraps a TickListener as a Runnable that calls onShutdown; RepeatingTask submits it to its
 * executor when stopped.
 */
package app.support;

public final class RepeatingTaskStopRunnable implements Runnable {
    public final RepeatingTask.TickListener listener;

    public RepeatingTaskStopRunnable(RepeatingTask.TickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onShutdown();
    }
}
