/*
 * Holds a throwable and its destination so the reporter's worker thread can build and post the
 * crash report later.
 */
package app.crash.report;

final class CrashTask
implements Runnable
{
    public final Throwable throwable;

    public final String url;

    CrashTask(Throwable throwable, String url)
    {
        this.throwable = throwable;
        this.url = url;
    }

    @Override
    public final void run()
    {
        CrashReporter.reportCrash(this.throwable, this.url);
    }
}
