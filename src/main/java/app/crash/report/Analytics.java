package app.crash.report;

import android.os.Build;

import com.google.protobuf.MessageLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.batch.UploadScheduler;
import app.crypto.StringLookup;
import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

import lr.EventLog;

/**
 * The running recorder: turns each captured event into an {@link EventLog.Event} of the current
 * session and hands it to the upload scheduler, and counts repeated exceptions. The last one
 * created is the instance the static helpers and {@link Dispatcher} use.
 */
public class Analytics {

    private static volatile Analytics instance;

    private final BaseLogger logger = new PrefixLogger(Analytics.class.getSimpleName());
    private final Session session;
    private final UploadScheduler scheduler;
    private final Map<Integer, Integer> exceptionCounts = new HashMap<>();
    private final JSONArray customData = new JSONArray();
    private final JSONObject superProps = new JSONObject();

    public Analytics(Session session, UploadScheduler scheduler) {
        this.session = session;
        this.scheduler = scheduler;
        instance = this;
    }

    public static Analytics getInstance() {
        return instance;
    }

    /** The device facts, under the keys the crash report's device block uses. */
    public static JSONObject getDeviceInfoJSON() {
        final JSONObject device = new JSONObject();
        try {
            device.put(StringLookup.lookupSecureString("7070"), Build.VERSION.SDK_INT);
            device.put(StringLookup.lookupSecureString("7071"), Build.MANUFACTURER);
            device.put(StringLookup.lookupSecureString("7072"), Build.MODEL);
        } catch (JSONException ignored) {
            // the keys are never null
        }
        return device;
    }

    public static JSONArray getCustomDataJSON() {
        final Analytics analytics = instance;
        return analytics == null ? null : analytics.customData;
    }

    public static JSONObject getSuperPropsJSON() {
        final Analytics analytics = instance;
        return analytics == null ? null : analytics.superProps;
    }

    public Session getSession() {
        return session;
    }

    /** Counts one more occurrence of the exception hash and returns how often it has been seen. */
    public synchronized int countException(int hash) {
        final Integer count = exceptionCounts.get(hash);
        final int next = count == null ? 1 : count + 1;
        exceptionCounts.put(hash, next);
        return next;
    }

    public void addEvent(EventType type, MessageLite.Builder event, Long timestamp) {
        addEvent(type, event, null, timestamp);
    }

    public void addEvent(EventType type, MessageLite.Builder event, StackTraceElement[] stackTrace,
                         Long timestamp) {
        final EventLog.Event.Builder builder = EventLog.Event.newBuilder()
                .setType(type.name())
                .setTimestamp(timestamp)
                .setData(event.build().toByteString());
        if (stackTrace != null) {
            for (StackTraceElement frame : stackTrace) {
                builder.addStackTrace(frame.toString());
            }
        }
        try {
            scheduler.addEvent(builder.build());
        } catch (IOException e) {
            logger.error(type.name(), e);
        }
    }
}
