package app.event.matching;

import java.util.List;

/**
 * One condition of a trigger or rule: which value of an event it reads, how that value is compared, and
 * what it is compared with (literal values, or selector path groups).
 */
public abstract class Condition {

    public enum ConditionType {
        TEXT,
        TEXT_CONTENT,
        CLICK,
        PATH,
        VIEW,
        VIEW_ID,
        VIEW_NAME,
        VIEW_DESCRIPTION,
        VIEW_TAG,
        VIEW_CLASS,
        VIEW_RESOURCE_ID,
        EVENT_NAME,
        REQUEST_BODY,
        URL,
        STATUS,
        METHOD,
        DURATION,
        RESPONSE_BODY,
        ACTION,
        LOG_LEVEL,
        LOG_ARG,
        ACTIVITY_CLASS;

        /** The type of this name, or null when the name is unknown. */
        public static ConditionType fromString(String name) {
            for (ConditionType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final ConditionType conditionType;
    private final MatchUtil.MatchMode matchMode;

    Condition(ConditionType conditionType, MatchUtil.MatchMode matchMode) {
        this.conditionType = conditionType;
        this.matchMode = matchMode;
    }

    ConditionType getConditionType() {
        return conditionType;
    }

    MatchUtil.MatchMode getMatchMode() {
        return matchMode;
    }

    abstract List<String> getValues();

    abstract List<List<SelectorMatcher.SelectorPart>> getPathGroups();
}
