package app.crash.report;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.StringLookup;

/**
 * Queues events until the first flush; afterwards events are dispatched
 * directly. Queued events are dispatched in the order they were enqueued.
 */
public class EventQueue {
    /**
     * A queued request to log an event.
     */
    interface Pending {
        void dispatch(Analytics stats);
    }

    /**
     * Events queued before the first flush.
     */
    private static List<Pending> pending = new ArrayList<>();
    /**
     * Set once by the first flush and cleared only by reset; while it is set, enqueue bypasses the
     * list.
     */
    private static final AtomicBoolean flushing = new AtomicBoolean(false);
    private static final AtomicBoolean overflowWarned = new AtomicBoolean(false);
    /**
     * Events beyond this count before the first flush are dropped, and only the first drop is
     * logged.
     */
    private static final int MAX_PENDING = 100;

    static void reset() {
        flushing.set(false);
        overflowWarned.set(false);
        pending = new ArrayList<>();
    }

    // loop over a copy of the queue since the queue itself is cleared
    // before the events are dispatched
    static void flush(final Analytics stats) {
        // compareAndSet makes flush run its body once; later calls do nothing until reset.
        if (flushing.compareAndSet(false, true)) {
            final List<Pending> current = new ArrayList<>(pending);
            pending.clear();
            for (final Pending pending : current) {
                dispatch(stats, pending);
            }
        }
    }

    /**
     * A failing event is logged and swallowed, so one bad event cannot stop the rest of a flush.
     */
    static void dispatch(final Analytics stats, final Pending pending) {
        try {
            pending.dispatch(stats);
        } catch (final Throwable throwable) {
            Log.e(StringLookup.lookupSecureString("7425"), StringLookup.lookupSecureString("7426"), throwable);
        }
    }

    static void enqueue(final Pending event) {
        // Events enqueued after the flush go to Analytics.getInstance(), not necessarily the
        // instance passed to flush.
        if (flushing.get()) {
            // after the flush, events are dispatched directly
            EventQueue.dispatch(Analytics.getInstance(), event);
        } else if (pending.size() < MAX_PENDING) {
            pending.add(event);
        } else if (overflowWarned.compareAndSet(false, true)) {
            Log.w(StringLookup.lookupSecureString("7427"), StringLookup.lookupSecureString("7428"));
        }
    }
}
