package app.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

import app.batch.RemoteConfig.ConfigItem;
import app.batch.RemoteConfig.ConfigItem.UploadItemType;
import app.crash.report.EventSink;
import app.crash.report.EventType;
import app.crash.report.LogLevel.ConnectionType;
import app.crash.report.SessionListener;

public class UploadSchedulerTest {

    /** Answers each upload with the next queued result. */
    static final class QueuedUploader implements BatchUploader {
        final List<RemoteConfig> results = new ArrayList<>();
        final List<EventBatch> uploaded = new ArrayList<>();
        @Override public RemoteConfig uploadBatch(EventBatch batch) {
            uploaded.add(batch);
            return results.remove(0);
        }
    }

    static final class RecordingListener implements SessionListener {
        final List<String> calls = new ArrayList<>();
        List<ConfigItem> filters;
        List<ConfigItem> conditions;
        ConfigItem threshold;
        @Override public void enableSessionURL() { calls.add("enableSessionURL"); }
        @Override public boolean getHasSessionURL() { return true; }
        @Override public void onDashboardURL(String url) { calls.add("dashboard " + url); }
        @Override public void onSessionAccepted() { calls.add("accepted"); }
        @Override public void setupWithRelayMessages(List<ConfigItem> f, List<ConfigItem> c, ConfigItem t) {
            calls.add("setup");
            filters = f;
            conditions = c;
            threshold = t;
        }
        @Override public void shutdown(boolean connect, boolean clear, String code) { calls.add("shutdown " + code); }
    }

    static final class TriggerSink implements EventSink {
        Set<Integer> triggered;
        @Override public void addEvent(EventType type, MessageLite.Builder event) { }
        @Override public void addEvent(EventType type, MessageLite.Builder event, boolean start) { }
        @Override public void addEvent(EventType type, MessageLite.Builder event, long timestamp) { }
        @Override public void addEvent(EventType type, MessageLite event, boolean start) { }
        @Override public void setAppActive() { }
        @Override public void setAppInactive() { }
        @Override public String getActivityURL() { return null; }
        @Override public List<String> getIds() { return Collections.emptyList(); }
        @Override public Map<String, Boolean> getFlags() { return Collections.emptyMap(); }
        @Override public void updateTriggeredSessions(Set<Integer> ids) { triggered = ids; }
        @Override public void confirmSession() { }
        @Override public long getStartTime() { return 0; }
    }

    private final QueuedUploader uploader = new QueuedUploader();
    private final RecordingListener listener = new RecordingListener();
    private final TriggerSink sink = new TriggerSink();

    private UploadScheduler scheduler(BatchManager manager, ConnectionType configured) {
        return new UploadScheduler(manager, listener, sink, uploader, configured);
    }

    private static ConfigItem item(UploadItemType type, String json) throws Exception {
        return new ConfigItem(type, json == null ? null : new JSONObject(json));
    }

    @Test
    public void nextBatchGoesUpWhenAllowedAndRelayMessagesReachTheListener() throws Exception {
        BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
        UploadScheduler scheduler = scheduler(manager, ConnectionType.MOBILE);
        scheduler.addEvent(BatchManagerTest.event("e1"));

        scheduler.onTick();
        assertTrue("no network, no upload", uploader.uploaded.isEmpty());

        ConfigItem filter = item(UploadItemType.FILTERS, "{\"f\":1}");
        ConfigItem condition = item(UploadItemType.RECORDING_CONDITIONS, "{\"c\":1}");
        ConfigItem threshold = item(UploadItemType.RECORDING_CONDITION_THRESHOLD, "{\"t\":1}");
        uploader.results.add(RemoteConfig.success(List.of(
                item(UploadItemType.DASHBOARD_URL, "{\"8019\":\"https://dash/1\"}"),
                item(UploadItemType.SESSIONS_TRIGGERED, "{\"sessionIDs\":[4,5]}"),
                filter, condition, threshold)));
        scheduler.setIsNetworkAvailable(true);
        scheduler.onTick();

        assertEquals(1, uploader.uploaded.size());
        assertEquals(List.of("dashboard https://dash/1", "enableSessionURL", "setup", "accepted"), listener.calls);
        assertEquals(List.of(filter), listener.filters);
        assertEquals(List.of(condition), listener.conditions);
        assertSame(threshold, listener.threshold);
        assertEquals(new HashSet<>(List.of(4, 5)), sink.triggered);
        // the uploaded batch was purged
        assertNull(manager.getNextBatchForUpload());
    }

    @Test
    public void failedUploadKeepsTheBatchAndWifiOnlyWaitsForWifi() throws Exception {
        BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
        UploadScheduler scheduler = scheduler(manager, ConnectionType.WIFI);
        scheduler.setIsNetworkAvailable(true);
        scheduler.addEvent(BatchManagerTest.event("e1"));

        scheduler.onTick();
        assertTrue("mobile connection, wifi configured", uploader.uploaded.isEmpty());

        scheduler.setActiveConnectionType(ConnectionType.WIFI);
        uploader.results.add(RemoteConfig.failure());
        uploader.results.add(RemoteConfig.success());
        scheduler.onTick();
        scheduler.onTick();
        assertEquals(2, uploader.uploaded.size());
        assertSame(uploader.uploaded.get(0), uploader.uploaded.get(1));
        assertEquals(List.of("accepted"), listener.calls);
    }

    @Test
    public void quotaOrBlockPurgesTheSessionAndShutsTheListenerDown() throws Exception {
        for (UploadItemType stop : new UploadItemType[]{UploadItemType.QUOTA_EXCEEDED,
                UploadItemType.BLOCK_RECORDING, UploadItemType.SDK_VERSION_BLOCKED}) {
            listener.calls.clear();
            BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
            UploadScheduler scheduler = scheduler(manager, ConnectionType.MOBILE);
            scheduler.setIsNetworkAvailable(true);
            scheduler.addEvent(BatchManagerTest.event("e1"));
            uploader.results.add(RemoteConfig.success(List.of(
                    item(UploadItemType.DASHBOARD_URL, "{\"8019\":\"u\"}"), item(stop, null))));

            scheduler.onTick();

            String code = stop == UploadItemType.SDK_VERSION_BLOCKED ? "8020" : "8021";
            assertEquals(List.of("dashboard u", "shutdown " + code), listener.calls);
            assertNull(manager.getNextBatchForUpload());
        }
    }

    @Test
    public void disabledSchedulerDropsEventsAndDoesNothingOnTick() throws Exception {
        BatchManager manager = new RecoveryFactory("app", new BatchStorage()).createInstance();
        UploadScheduler scheduler = scheduler(manager, ConnectionType.MOBILE);
        scheduler.setIsNetworkAvailable(true);
        scheduler.disable();
        scheduler.addEvent(BatchManagerTest.event("e1"));
        scheduler.onTick();
        manager.flush();
        assertNull(manager.getNextBatchForUpload());
        assertTrue(uploader.uploaded.isEmpty());
    }
}
