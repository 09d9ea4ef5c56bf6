package app.event.matching;

import java.util.Map;

import app.crash.report.EventType;

/**
 * A trigger the server sends: a uuid, whether it matches only once, and the test of an event against it.
 */
public abstract class TriggerFilter {

    enum FilterType {
        EVENT,
        TRANSACTION
    }

    String uuid;
    boolean onlyMatchOnce;
    FilterType type;

    public String getUuid() {
        return uuid;
    }

    public boolean shouldOnlyMatchOnce() {
        return onlyMatchOnce;
    }

    /**
     * @param matchKind           how the event was seen (a shown text or view, a click, or any other event)
     * @param type                the event's type
     * @param event               the event builder, or the shown text or view
     * @param currentTransactions the open sequence starts, by trigger uuid
     */
    public abstract boolean testTrigger(ElementVisibility.ElementVisibilityKind matchKind, EventType type, Object event,
                                        Map<String, Long> currentTransactions);
}
