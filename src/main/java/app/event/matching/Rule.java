package app.event.matching;

import java.util.Map;

/**
 * A rule of a recording condition: conditions tested like a trigger's, and the mode that says whether the
 * rule watches events or the session's duration.
 */
public class Rule extends ElementVisibility {

    public enum RuleMode {
        EVENT,
        SESSION_DURATION;

        /** The mode of this name, or null when the name is unknown. */
        public static RuleMode fromString(String name) {
            for (RuleMode mode : values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
            return null;
        }
    }

    private final RuleMode ruleType;

    public Rule(String name, Map<Condition.ConditionType, Condition> conditions, ElementVisibilityKind kind,
                RuleMode ruleType) {
        super(name, false, conditions, kind);
        this.ruleType = ruleType;
    }

    public RuleMode getRuleType() {
        return ruleType;
    }
}
