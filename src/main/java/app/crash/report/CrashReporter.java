/*
 * Sends crash reports and plain messages to a server as JSON over HTTP, off the calling thread.
 * runSafely and reportException pass a throwable to submitCrash, which queues a CrashTask on a
 * one-thread executor; that task calls back into reportCrash, which builds the JSON payload and
 * posts it. reportMessage and submitMessage queue a MessageTask in the same way, which ends in
 * postJson. Failures while building or sending are caught and dropped, so a report that cannot be
 * delivered is lost without any signal. Because the executor has one thread, queued reports are
 * sent one at a time.
 */
package app.crash.report;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.crypto.StringLookup;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter
{
    private static final String SERVER_URL = StringLookup.lookupSecureString("7046");

    private static final String SERVER_PATH = StringLookup.lookupSecureString("7047");

    /**
     * With one worker thread, a slow or unreachable server delays every report queued behind it.
     * Each task runs with no delay.
     */
    private static final Executor THREAD_POOL_EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    /**
     * The destination comes from the string table, not from the caller. The message is queued and
     * this method returns at once.
     */
    static void reportMessage(String message)
    {
        String url = StringLookup.lookupSecureString("7048");

        submitMessage(message, url);
    }

    /**
     * The body is written exactly as given, so the caller must pass text that is already
     * serialized.
     */
    private static void postJson(String server, String message)
    {
        HttpURLConnection urlConnection = null;

        try
        {
            URL url = new URL(server);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod(StringLookup.lookupSecureString("7049"));
            urlConnection.setRequestProperty(StringLookup.lookupSecureString("7050"), StringLookup.lookupSecureString("7051"));
            // Must be set before getOutputStream is called, or the connection will not accept a
            // request body.
            urlConnection.setDoOutput(true);
            // Each timeout is 2000 ms, which limits how long one report can hold the single worker
            // thread.
            urlConnection.setConnectTimeout(2000);
            urlConnection.setReadTimeout(2000);

            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());

            out.write(message);
            out.flush();
            // Reading the status code makes the request complete before the connection is closed.
            readResponse(urlConnection);
        }
        catch (Throwable t)
        {
            // No action
        }
        finally
        {
            try
            {
                // The null check covers failures before openConnection, such as new URL throwing
                // on a malformed address.
                if (urlConnection != null) urlConnection.disconnect();
            }
            catch (Throwable t)
            {
                // Ignored
            }
        }
    }

    /**
     * Builds one nested object: crash fields, a log holding one entry with the exception's class,
     * frames and message, device details, session identifiers when a session exists, and a
     * one-item event list. It then posts that object on the calling thread.
     */
    private static void buildCrashReport(Throwable throwable, String server)
    {
        // The looked-up message string is used as a key, both in the log entry and in the event
        // item.
        String crash   = StringLookup.lookupSecureString("7052");
        String message = StringLookup.lookupSecureString("7053");

        HttpURLConnection urlConnection = null;

        try
        {
            JSONObject  log       = new JSONObject();
            JSONArray   logs      = new JSONArray();
            JSONObject  logEntry  = new JSONObject();
            JSONObject  exception = new JSONObject();
            JSONArray   lines     = new JSONArray();

            StackTraceElement[] stackTraceElements = throwable.getStackTrace();

            // Frames are added in reverse order, so the outermost caller comes first. For example,
            // a trace [a, b, c] becomes lines [c, b, a].
            for (int i = stackTraceElements.length - 1; i >= 0; i--)
            {
                // Loop through exception lines from bottom to top
                StackTraceElement stackTrace = stackTraceElements[i];
                JSONObject exceptionLine = new JSONObject();

                exceptionLine.put(StringLookup.lookupSecureString("7054"), stackTrace.getFileName());

                // StackTraceElement reports a negative line number when the line is unknown or the
                // method is native. In that case the key is left out instead of storing a negative
                // value.
                if (stackTrace.getLineNumber() >= 0)
                {
                    exceptionLine.put(StringLookup.lookupSecureString("7055"), stackTrace.getLineNumber());
                }

                exceptionLine.put(StringLookup.lookupSecureString("7056"), stackTrace.getMethodName());
                exceptionLine.put(StringLookup.lookupSecureString("7057"), stackTrace.getClassName());

                lines.put(exceptionLine);
            }

            exception.put(StringLookup.lookupSecureString("7058"), lines);

            // getCanonicalName returns null for anonymous and local classes.
            logEntry.put(message, throwable.getClass().getCanonicalName());
            logEntry.put(StringLookup.lookupSecureString("7059"), exception);

            logEntry.put(StringLookup.lookupSecureString("7060"), throwable.getMessage());
            logs.put(logEntry);

            log.put(StringLookup.lookupSecureString("7061"), logs);

            JSONObject entity = new JSONObject();

            entity.put(StringLookup.lookupSecureString("7062"), throwable.getMessage());
            entity.put(StringLookup.lookupSecureString("7063"), crash);
            entity.put(StringLookup.lookupSecureString("7064"), crash);
            entity.put(StringLookup.lookupSecureString("7065"), StringLookup.lookupSecureString("7066"));
            entity.put(StringLookup.lookupSecureString("7067"), StringLookup.lookupSecureString("7068"));
            entity.put(StringLookup.lookupSecureString("7069"), log);

            // When no Analytics instance exists, session stays null and the identifier block below
            // is skipped.
            Analytics analytics = Analytics.getInstance();
            Session session     = null;

            if (analytics != null)
            {
                session = analytics.getSession();
            }

            JSONObject metaDevices = new JSONObject();

            metaDevices.put(StringLookup.lookupSecureString("7070"), Build.VERSION.SDK_INT);
            metaDevices.put(StringLookup.lookupSecureString("7071"), Build.MANUFACTURER);
            metaDevices.put(StringLookup.lookupSecureString("7072"), Build.MODEL);

            entity.put(StringLookup.lookupSecureString("7073"), metaDevices);

            if (session != null)
            {
                JSONObject identifiers1 = new JSONObject();

                metaDevices.put(StringLookup.lookupSecureString("7074"), session.appID);

                identifiers1.put(StringLookup.lookupSecureString("7075"), session.recordingID);
                identifiers1.put(StringLookup.lookupSecureString("7076"), session.sessionID);
                identifiers1.put(StringLookup.lookupSecureString("7077"), session.tabID);

                entity.put(StringLookup.lookupSecureString("7078"), identifiers1);
            }

            // The single event item is wrapped in an array, and that array is wrapped in an
            // object.
            JSONObject eventItem = new JSONObject();

            eventItem.put(message, StringLookup.lookupSecureString("7079"));
            eventItem.put(StringLookup.lookupSecureString("7080"), StringLookup.lookupSecureString("7081"));

            JSONArray arrItem = new JSONArray();

            arrItem.put(eventItem);

            JSONObject eventArray = new JSONObject();

            eventArray.put(StringLookup.lookupSecureString("7082"), arrItem);

            entity.put(StringLookup.lookupSecureString("7083"), eventArray);

            URL url = new URL(server);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod(StringLookup.lookupSecureString("7084"));
            urlConnection.setRequestProperty(StringLookup.lookupSecureString("7085"), StringLookup.lookupSecureString("7086"));
            urlConnection.setRequestProperty(StringLookup.lookupSecureString("7087"), StringLookup.lookupSecureString("7088"));
            urlConnection.setDoOutput(true);
            urlConnection.setConnectTimeout(2000);
            urlConnection.setReadTimeout(2000);

            // The payload is serialized only after every field has been added.
            String content = entity.toString();

            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());

            out.write(content);
            out.flush();
            readResponse(urlConnection);
        }
        catch (Throwable e)
        {
            // No action
        }
        finally
        {
            try
            {
                if (urlConnection != null) urlConnection.disconnect();
            }
            catch (Throwable t)
            {
                // Ignored
            }
        }
    }

    /**
     * Status codes from 100 to 399 are read from the input stream, and all others from the error
     * stream, because getInputStream throws for error statuses. Any exception thrown here reaches
     * the catch block of the caller.
     */
    private static void readResponse(HttpURLConnection urlConnection) throws IOException
    {
        BufferedReader rd;

        if (100 <= urlConnection.getResponseCode() && urlConnection.getResponseCode() <= 399)
        {
            rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        }
        else
        {
            rd = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
        }

        StringBuilder sb = new StringBuilder();
        String nextLine;

        while ((nextLine = rd.readLine()) != null)
        {
            sb.append(nextLine);
        }

        rd.close();
    }

    /**
     * Returns right away. The post happens later on the worker thread.
     */
    static void submitMessage(String message, String url)
    {
        THREAD_POOL_EXECUTOR.execute(new MessageTask(url, message));
    }

    static void submitCrash(Throwable throwable, String url)
    {
        // Only one level of cause is unwrapped. For example, a RuntimeException wrapping an
        // IOException is reported as the IOException, but that IOException's own cause is not
        // followed.
        Throwable throwableLog = throwable.getCause() != null ? throwable.getCause() : throwable;

        THREAD_POOL_EXECUTOR.execute(new CrashTask(throwableLog, url));
    }

    /**
     * Blocks the caller until the post finishes or fails.
     */
    public static void reportCrash(Throwable throwable, String url)
    {
        buildCrashReport(throwable, url);
    }

    /**
     * Blocks the caller, just as reportCrash does.
     */
    public static void postMessage(String url, String message)
    {
        postJson(url, message);
    }

    /**
     * Any Throwable, Errors included, is caught and queued for reporting rather than rethrown, so
     * the caller carries on.
     */
    public static void runSafely(Runnable runnable)
    {
        try
        {
            runnable.run();
        }
        catch (Throwable t)
        {
            reportException(t);
        }
    }

    public static void reportException(Throwable throwable)
    {
        reportException(throwable, true);
    }

    /**
     * The destination is looked up again on each call.
     */
    public static void reportException(Throwable throwable, boolean metricExceptionThrown)
    {
        // The flag is not used; every exception is submitted
        submitCrash(throwable, StringLookup.lookupSecureString("7089"));
    }
}
