package app.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringLookup;

/**
 * Implementation of {@link ThreadFactory} to support naming threads
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;

    public NamedThreadFactory(String name) {
        this.name = name;
        // Uses the security manager's thread group if one is installed; otherwise the caller's
        // group.
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
    }

    /**
     * Create a new single threaded scheduler called {@code name}
     *
     * @param name The name of the thread
     * @return new single thread scheduled executor service
     */
    public static ScheduledExecutorService newSingleThreadScheduler(String name) {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(name));
    }


    @Override
    public Thread newThread(Runnable r) {
        String name = this.name;
        // The first thread gets the bare name; later ones get the separator and their number, for
        // example "name" plus separator plus "2".
        int number = threadNumber.getAndIncrement();
        if (number > 1) {
            name = name + StringLookup.lookupSecureString("7182") + number;
        }

        // A stack size of 0 leaves the choice to the VM.
        Thread t = new Thread(group, r, name, 0);
        /* We don't want it to be a daemon thread */
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
