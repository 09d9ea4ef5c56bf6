package app.event.matching;

import java.util.regex.PatternSyntaxException;

/**
 * How a condition compares an event's value with each of its match values.
 */
public final class MatchUtil {

    public enum MatchMode {
        ANY,
        EXACT,
        CONTAINS,
        STARTS_WITH,
        ENDS_WITH,
        REGEX;

        /** The mode of this name, or null when the name is unknown. */
        public static MatchMode fromString(String name) {
            for (MatchMode mode : values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
            return null;
        }
    }

    private MatchUtil() {
    }

    /**
     * A null value matches only in ANY mode; a malformed pattern matches nothing.
     */
    static boolean matches(MatchMode mode, String value, String matchValue) {
        if (mode == MatchMode.ANY) {
            return true;
        }
        if (value == null || matchValue == null) {
            return false;
        }
        switch (mode) {
            case EXACT:
                return value.equals(matchValue);
            case CONTAINS:
                return value.contains(matchValue);
            case STARTS_WITH:
                return value.startsWith(matchValue);
            case ENDS_WITH:
                return value.endsWith(matchValue);
            case REGEX:
                try {
                    return value.matches(matchValue);
                } catch (PatternSyntaxException e) {
                    return false;
                }
            default:
                return false;
        }
    }
}
