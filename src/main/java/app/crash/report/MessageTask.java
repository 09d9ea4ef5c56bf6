/*
 * Holds a destination and a serialized message so the reporter's worker thread can post it later,
 * unchanged.
 */
package app.crash.report;

final class MessageTask
implements Runnable
{
    public final String url;

    public final String message;

    MessageTask(String url, String message)
    {
        this.url = url;
        this.message = message;
    }

    @Override
    public final void run()
    {
        CrashReporter.postMessage(this.url, this.message);
    }
}
