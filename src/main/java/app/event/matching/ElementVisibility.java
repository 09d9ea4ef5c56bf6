package app.event.matching;

import android.view.View;

import com.google.protobuf.MessageLite;

import java.util.Map;
import java.util.Set;

import app.crash.report.EventType;

import lr.proto.Events;

/**
 * A trigger made of conditions that all have to match one event. Its kind says which events it tests: a
 * shown text or view (canvas capture), a click (touch down), or any other recorded event.
 */
public class ElementVisibility extends TriggerFilter {

    public enum ElementVisibilityKind {
        ELEMENT_VISIBLE_TEXT,
        ELEMENT_VISIBLE_VIEW,
        DEFAULT,
        CLICKED
    }

    final Map<Condition.ConditionType, Condition> conditions;
    final ElementVisibilityKind kind;

    public ElementVisibility(String uuid, boolean onlyMatchOnce, Map<Condition.ConditionType, Condition> conditions,
                             ElementVisibilityKind kind) {
        this.uuid = uuid;
        this.onlyMatchOnce = onlyMatchOnce;
        this.conditions = conditions;
        this.kind = kind;
        this.type = FilterType.EVENT;
    }

    private boolean matches(Condition condition, EventType type, Object event) {
        switch (kind) {
            case ELEMENT_VISIBLE_TEXT:
                return EventMatchers.matchesString(condition, (String) event);
            case ELEMENT_VISIBLE_VIEW:
                return EventMatchers.matchesView(condition, (View) event);
            case CLICKED:
                return EventMatchers.matchesTextOrPath(condition, (Events.Touch.TouchEvent.Builder) event);
            default:
                final Set<Condition.ConditionType> supported = EventMatchers.typesFor(type);
                if (supported != null && supported.contains(condition.getConditionType())) {
                    return EventMatchers.matchesEvent(type, condition, (MessageLite.Builder) event);
                }
                // A network trigger's conditions cover a request and its response: each is tested on the
                // conditions it carries, and FilterManager pairs the two by request id.
                return isNetwork(type) && (EventMatchers.bodyTypes.contains(condition.getConditionType())
                        || EventMatchers.responseTypes.contains(condition.getConditionType()));
        }
    }

    private static boolean isNetwork(EventType type) {
        return type == EventType.RequestEvent || type == EventType.ResponseEvent;
    }

    /**
     * Only events of this trigger's kind are tested; a trigger without conditions matches none.
     */
    @Override
    public boolean testTrigger(ElementVisibilityKind matchKind, EventType type, Object event,
                               Map<String, Long> currentTransactions) {
        if (matchKind != kind || conditions.isEmpty()) {
            return false;
        }
        for (Condition condition : conditions.values()) {
            if (!matches(condition, type, event)) {
                return false;
            }
        }
        return true;
    }
}
