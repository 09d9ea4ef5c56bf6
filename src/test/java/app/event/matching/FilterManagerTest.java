package app.event.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.TextView;

import com.google.protobuf.MessageLite;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.batch.RemoteConfig;
import app.crash.report.EventSink;
import app.crash.report.EventType;
import app.model.RecordProto;
import lr.EventLog;
import lr.network.HttpMethods;

@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {

    /** Keeps the uuids of each filter match the manager records. */
    static final class MatchSink implements EventSink {
        final List<List<String>> matches = new ArrayList<>();
        @Override public void addEvent(EventType type, MessageLite.Builder event) { }
        @Override public void addEvent(EventType type, MessageLite.Builder event, boolean start) { }
        @Override public void addEvent(EventType type, MessageLite.Builder event, long timestamp) {
            matches.add(((RecordProto.DurationRecord.Builder) event).getUuidsList());
        }
        @Override public void addEvent(EventType type, MessageLite event, boolean start) { }
        @Override public void setAppActive() { }
        @Override public void setAppInactive() { }
        @Override public String getActivityURL() { return null; }
        @Override public List<String> getIds() { return Collections.emptyList(); }
        @Override public Map<String, Boolean> getFlags() { return Collections.emptyMap(); }
        @Override public void updateTriggeredSessions(Set<Integer> ids) { }
        @Override public void confirmSession() { }
        @Override public long getStartTime() { return 0; }
    }

    // trigger: name 7399, match once 7400, filter 7401 with conditions 7398 of type 7392, mode 7393, values 7394
    private static RemoteConfig.ConfigItem trigger(String uuid, String conditions) throws Exception {
        return new RemoteConfig.ConfigItem(RemoteConfig.ConfigItem.UploadItemType.FILTERS, new JSONObject(
                "{\"7399\":\"" + uuid + "\",\"7400\":false,\"7401\":{\"7398\":[" + conditions + "]}}"));
    }

    private static void exchange(FilterManager filters, String reqId, String url, int status) {
        filters.observeEvent(EventType.RequestEvent, HttpMethods.Request.newBuilder().setReqId(reqId).setUrl(url), 1);
        filters.observeEvent(EventType.ResponseEvent,
                HttpMethods.Response.newBuilder().setReqId(reqId).setUrl(url).setStatus(status), 2);
    }

    @Test
    public void networkTriggerMatchesTheResponseOfAMatchingExchangeOnly() throws Exception {
        MatchSink sink = new MatchSink();
        FilterManager filters = new FilterManager(sink);
        filters.setTriggers(List.of(trigger("checkout-failed",
                "{\"7392\":\"URL\",\"7393\":\"CONTAINS\",\"7394\":[\"/checkout\"]},"
                        + "{\"7392\":\"STATUS\",\"7393\":\"EXACT\",\"7394\":[\"500\"]}")));

        exchange(filters, "r1", "https://shop/checkout", 500);
        assertEquals(List.of(List.of("checkout-failed")), sink.matches);

        exchange(filters, "r2", "https://shop/checkout", 200);
        exchange(filters, "r3", "https://shop/cart", 500);
        // a response whose request was never seen does not match either
        filters.observeEvent(EventType.ResponseEvent,
                HttpMethods.Response.newBuilder().setReqId("r4").setUrl("https://shop/checkout").setStatus(500), 3);
        assertEquals(1, sink.matches.size());
    }

    @Test
    public void viewTriggerMatchesAShownViewOfItsClassOnly() throws Exception {
        FilterManager filters = new FilterManager(new MatchSink());
        filters.setTriggers(List.of(trigger("buy-button",
                "{\"7392\":\"VIEW_CLASS\",\"7393\":\"EXACT\",\"7394\":[\"Button\"]}")));

        Button button = new Button(RuntimeEnvironment.getApplication());
        assertEquals(List.of("buy-button"),
                filters.testElementVisibleFilters(button, ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_VIEW));
        assertNull(filters.testElementVisibleFilters(new TextView(RuntimeEnvironment.getApplication()),
                ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_VIEW));
        // a shown text is not a view: the view trigger does not test it
        assertNull(filters.testElementVisibleFilters("Button",
                ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_TEXT));
    }

    @Test
    public void eachMatchingEventIsRecordedOnceUpToTheCap() throws Exception {
        MatchSink sink = new MatchSink();
        FilterManager filters = new FilterManager(sink);
        filters.setTriggers(List.of(trigger("go", "{\"7392\":\"EVENT_NAME\",\"7393\":\"EXACT\",\"7394\":[\"go\"]}")));

        for (int i = 0; i < 101; i++) {
            filters.observeEvent(EventType.CustomEvent, EventLog.CustomEvent.newBuilder().setEventName("go"), i);
        }
        // 100 matches are recorded, the 101st is over the cap
        assertEquals(100, sink.matches.size());
    }

    @Test
    public void unloadAfterAMatchKeepsTheTriggersAndCounts() throws Exception {
        FilterManager filters = new FilterManager(new MatchSink());
        filters.setTriggers(List.of(trigger("go", "{\"7392\":\"EVENT_NAME\",\"7393\":\"EXACT\",\"7394\":[\"go\"]}")));
        filters.observeEvent(EventType.CustomEvent, EventLog.CustomEvent.newBuilder().setEventName("go"), 1);

        // triggers 7333, match counts 7336
        JSONObject stored = filters.unload();
        assertNotNull(stored);
        assertEquals(1, stored.getJSONArray("7333").length());
        assertEquals(1, stored.getJSONObject("7336").getInt("go"));
    }

    @Test
    public void viewTriggerMatchesAViewsContentDescription() throws Exception {
        FilterManager filters = new FilterManager(new MatchSink());
        filters.setTriggers(List.of(trigger("buy",
                "{\"7392\":\"VIEW_CLASS\",\"7393\":\"EXACT\",\"7394\":[\"Button\"]},"
                        + "{\"7392\":\"VIEW_DESCRIPTION\",\"7393\":\"EXACT\",\"7394\":[\"Buy\"]}")));

        Button buy = new Button(RuntimeEnvironment.getApplication());
        buy.setContentDescription("Buy");
        Button sell = new Button(RuntimeEnvironment.getApplication());
        sell.setContentDescription("Sell");
        assertEquals(List.of("buy"),
                filters.testElementVisibleFilters(buy, ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_VIEW));
        assertNull(filters.testElementVisibleFilters(sell, ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_VIEW));
    }
}
