package app.crash.report;

import com.google.protobuf.MessageLite;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Where the capture parts hand their events (as builders, or a built message), and what they ask
 * of the running session: its ids and flags for uploads, its start time and activity URL.
 */
public interface EventSink {

    void addEvent(EventType type, MessageLite.Builder event);

    /**
     * @param isActivityStart true for events that start a visible activity or a touch down
     */
    void addEvent(EventType type, MessageLite.Builder event, boolean isActivityStart);

    void addEvent(EventType type, MessageLite.Builder event, long timestamp);

    void addEvent(EventType type, MessageLite event, boolean isActivityStart);

    void setAppActive();

    void setAppInactive();

    String getActivityURL();

    List<String> getIds();

    Map<String, Boolean> getFlags();

    void updateTriggeredSessions(Set<Integer> sessionIds);

    void confirmSession();

    long getStartTime();
}
