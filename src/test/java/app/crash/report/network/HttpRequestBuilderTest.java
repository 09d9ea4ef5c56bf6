package app.crash.report.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import app.crash.report.EventSink;
import app.crash.report.EventType;
import lr.network.HttpMethods;

public class HttpRequestBuilderTest {

    static final class RecordingSink implements EventSink {
        final List<EventType> types = new ArrayList<>();
        final List<MessageLite> events = new ArrayList<>();
        @Override public void addEvent(EventType type, MessageLite.Builder event) {
            types.add(type);
            events.add(event.build());
        }
        @Override public void addEvent(EventType type, MessageLite.Builder event, boolean start) { }
        @Override public void addEvent(EventType type, MessageLite.Builder event, long timestamp) { }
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

    @Test
    public void requestAndItsResponseAreRecordedOnce() {
        RecordingSink sink = new RecordingSink();
        // "7094" is the id HttpMethodParser compares POST against
        RequestBuilder request = new HttpRequestBuilder("r1", sink)
                .setUrl("https://example.test/a")
                .setMethod("7094")
                .putHeader("h", "v")
                .setBody("hello");
        ResponseBuilder response = request.capture();
        response.setStatusCode(201).setDuration(12.5).setArsonBody("{\"ok\":true}").putHeader("k", "w").capture();
        response.capture();
        assertTrue(request.capture() instanceof NoOpResponseBuilder);

        assertEquals(List.of(EventType.RequestEvent, EventType.ResponseEvent), sink.types);
        HttpMethods.Request sent = (HttpMethods.Request) sink.events.get(0);
        assertEquals("r1", sent.getReqId());
        assertEquals(HttpMethods.Method.POST, sent.getMethod());
        assertEquals("v", sent.getHeadersOrThrow("h"));
        assertEquals("\"hello\"", sent.getBody().getArson());

        HttpMethods.Response received = (HttpMethods.Response) sink.events.get(1);
        assertEquals("r1", received.getReqId());
        assertEquals("https://example.test/a", received.getUrl());
        assertEquals(HttpMethods.Method.POST, received.getMethod());
        assertEquals(201, received.getStatus());
        assertEquals(12.5, received.getDuration(), 0);
        assertEquals("{\"ok\":true}", received.getBody().getArson());
    }

    @Test
    public void unknownMethodsAndMissingUrlsAreRejected() {
        RecordingSink sink = new RecordingSink();
        try {
            new HttpRequestBuilder("r2", sink).setMethod("BREW");
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new HttpRequestBuilder("r3", sink).capture();
            fail("expected NullPointerException");
        } catch (NullPointerException expected) {
        }
        assertTrue(sink.types.isEmpty());
    }
}
