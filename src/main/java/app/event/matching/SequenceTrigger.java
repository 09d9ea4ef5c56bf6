package app.event.matching;

import java.util.Map;

import app.support.Clock;
import app.crash.report.EventType;

/**
 * Matches when the end trigger fires while a start is open. The open start time is kept in the
 * shared map under this trigger's uuid.
 */
public class SequenceTrigger extends TriggerFilter {
    ElementVisibility startTrigger;
    ElementVisibility endTrigger;


    /**
     * Class used to represent a sequence of two triggers
     * @param uuid the uuid of the fully formed trigger
     * @param onlyMatchOnce whether or not this trigger should only match once
     * @param startTrigger first part of the sequence of triggers
     * @param endTrigger second part of the sequence of triggers
     */
    public SequenceTrigger(String uuid, boolean onlyMatchOnce, ElementVisibility startTrigger, ElementVisibility endTrigger) {
        this.uuid = uuid;
        this.onlyMatchOnce = onlyMatchOnce;
        this.startTrigger = startTrigger;
        this.endTrigger = endTrigger;
        this.type = FilterType.TRANSACTION;
    }

    @Override
    public boolean testTrigger(ElementVisibility.ElementVisibilityKind matchKind, EventType type, Object event, Map<String, Long> currentTransactions) {
        // A single event can both open and close the sequence.
        if (startTrigger.testTrigger(matchKind, type, event, currentTransactions)) {
            currentTransactions.put(uuid, Clock.now());
        }

        if (currentTransactions.containsKey(uuid)) {
            boolean matches = endTrigger.testTrigger(matchKind, type, event, currentTransactions);

            // Request matches keep the sequence open so the matching response can still complete
            // it through request-state pairing.
            if (matches && type != EventType.RequestEvent) {
                currentTransactions.remove(uuid);
            }
            return matches;
        }

        return false;
    }
}
