/*
 * A Condition that holds strings compared through MatchUtil. getPathGroups returns a new empty
 * list on each call, so path-based checks in matchesTextOrPath never succeed.
 */
package app.event.matching;

import java.util.ArrayList;
import java.util.List;

public class ValuesRule extends Condition {

    public ValuesRule(ConditionType type, MatchUtil.MatchMode mode, List<String> values) {
        super(type, mode);
        this.values = values;
    }

    @Override
    List<List<SelectorMatcher.SelectorPart>> getPathGroups() {
        return new ArrayList<>();
    }

    @Override
    List<String> getValues() {
        return values;
    }

    private final List<String> values;
}
