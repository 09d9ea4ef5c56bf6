/*
 * A Condition that carries selector path groups and no string values. getValues returns a new
 * empty list on each call, so value-based matchers find nothing to compare and return false unless
 * the mode is ANY.
 */
package app.event.matching;

import java.util.ArrayList;
import java.util.List;

public class PathRule extends Condition {

    public PathRule(ConditionType type, MatchUtil.MatchMode mode, List<List<SelectorMatcher.SelectorPart>> pathGroups) {
        super(type, mode);
        this.pathGroups = pathGroups;
    }

    @Override
    List<List<SelectorMatcher.SelectorPart>> getPathGroups() {
        return pathGroups;
    }

    @Override
    List<String> getValues() {
        return new ArrayList<>();
    }

    List<List<SelectorMatcher.SelectorPart>> pathGroups;
}
