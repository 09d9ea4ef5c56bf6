/*
 * Builds event-matching objects from JSON. getFilter yields either a single ElementVisibility
 * filter or a SequenceTrigger pairing a start and an end filter, while getRules and parseSampling
 * yield Rule lists; the remaining helpers read plain int, boolean and double values. Every JSON
 * key is fetched through StringLookup rather than written inline. Each filter and rule goes
 * through parseConditionMap, which calls parseCondition once per array entry, and then
 * resolveEventType derives a kind from the condition types that are present. Missing required keys
 * surface as JSONException from the org.json getters.
 */
package app.event.matching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.crypto.StringLookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleParser {

    /**
     * Both the start and end objects are required, since getJSONObject throws when a key is
     * absent. Both resulting filters share the group's name and active flag.
     */
    static SequenceTrigger parseFilterGroup(String name, boolean active, JSONObject object) throws JSONException {
        ElementVisibility start = parseEventFilter(name, active, object.getJSONObject(StringLookup.lookupSecureString("7396")));
        ElementVisibility end = parseEventFilter(name, active, object.getJSONObject(StringLookup.lookupSecureString("7397")));
        return new SequenceTrigger(name, active, start, end);
    }

    /**
     * An unknown type or match mode, where fromString gives null, is turned into a JSONException.
     * PATH conditions parse every value into a selector list for SelectorMatcher.matchesPath. All
     * other types keep their values as raw strings.
     */
    static Condition parseCondition(JSONObject object) throws JSONException {
        String type = object.getString(StringLookup.lookupSecureString("7392"));
        String strMatchMode = object.getString(StringLookup.lookupSecureString("7393"));
        JSONArray values = object.getJSONArray(StringLookup.lookupSecureString("7394"));

        Condition.ConditionType t = Condition.ConditionType.fromString(type);
        MatchUtil.MatchMode matchMode = MatchUtil.MatchMode.fromString(strMatchMode);

        if (t == null || matchMode == null) {
            throw new JSONException(StringLookup.lookupSecureString("7395"));
        }

        if (t == Condition.ConditionType.PATH) {
            List<List<SelectorMatcher.SelectorPart>> selectors = new ArrayList<>();

            for (int i = 0; i < values.length(); i++) {
                List<SelectorMatcher.SelectorPart> selector = SelectorMatcher.parseSelectors(values.getString(i));
                selectors.add(selector);
            }

            return new PathRule(t, matchMode, selectors);
        }

        List<String> vs = new ArrayList<>();

        for (int i = 0; i < values.length(); i++) {
            vs.add(values.getString(i));
        }

        return new ValuesRule(t, matchMode, vs);
    }

    /**
     * Starts at DEFAULT, and each key from the text, view, or click/path group overwrites the
     * kind; other types leave it unchanged. With keys from several groups, the result is whichever
     * is visited last in the map's iteration order. For example, {TEXT} gives
     * ELEMENT_VISIBLE_TEXT, and an empty map gives DEFAULT.
     */
    static ElementVisibility.ElementVisibilityKind resolveEventType(Map<Condition.ConditionType, Condition> conditions) {
        ElementVisibility.ElementVisibilityKind kind = ElementVisibility.ElementVisibilityKind.DEFAULT;

        for (Condition.ConditionType type : conditions.keySet()) {
            switch (type) {
                case TEXT:
                    kind = ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_TEXT;
                    break;
                case VIEW:
                case VIEW_ID:
                case VIEW_CLASS:
                case VIEW_TAG:
                    kind = ElementVisibility.ElementVisibilityKind.ELEMENT_VISIBLE_VIEW;
                    break;
                case CLICK:
                case PATH:
                    kind = ElementVisibility.ElementVisibilityKind.CLICKED;
                    break;
            }
        }

        return kind;
    }

    /**
     * The map is keyed by condition type, so a later entry of the same type replaces an earlier
     * one. An empty array yields an empty map, which resolveEventType turns into DEFAULT.
     */
    static Map<Condition.ConditionType, Condition> parseConditionMap(JSONObject object) throws JSONException {
        Map<Condition.ConditionType, Condition> conditions = new HashMap<>();

        JSONArray conditionList = object.getJSONArray(StringLookup.lookupSecureString("7398"));
        for (int i = 0; i < conditionList.length(); i++) {
            JSONObject cond = conditionList.getJSONObject(i);
            Condition c = parseCondition(cond);
            conditions.put(c.getConditionType(), c);
        }
        return conditions;
    }

    static ElementVisibility parseEventFilter(String name, boolean active, JSONObject object) throws JSONException {
        Map<Condition.ConditionType, Condition> conditions = parseConditionMap(object);
        ElementVisibility.ElementVisibilityKind kind = resolveEventType(conditions);
        return new ElementVisibility(name, active, conditions, kind);
    }

    /**
     * The rate is read first, so a missing rate throws even when the rule array is absent. An
     * absent array returns null rather than a config with an empty list.
     */
    public static SamplingConfig parseSampling(JSONObject object) throws JSONException {
        int rate = object.getInt(StringLookup.lookupSecureString("7403"));
        JSONArray arr = object.optJSONArray(StringLookup.lookupSecureString("7404"));
        if(arr != null) {
            return new SamplingConfig(rate, getRules(arr));
        }
        return null;
    }

    /**
     * Name and active flag are required. When both a filter object and a group object are present,
     * the single filter wins. When neither is present, the result is null.
     */
    public static TriggerFilter getFilter(JSONObject stateObject) throws JSONException {
        String name = stateObject.getString(StringLookup.lookupSecureString("7399"));
        boolean active = stateObject.getBoolean(StringLookup.lookupSecureString("7400"));
        JSONObject filterObject = stateObject.optJSONObject(StringLookup.lookupSecureString("7401"));
        JSONObject groupObject = stateObject.optJSONObject(StringLookup.lookupSecureString("7402"));

        if(filterObject != null) {
            return parseEventFilter(name, active, filterObject);
        }

        if(groupObject != null) {
            return parseFilterGroup(name, active, groupObject);
        }

        return null;
    }

    /**
     * A null array yields an empty list. Each entry needs a name, a condition object and a mode
     * string, and the value from RuleMode.fromString is passed on as returned.
     */
    public static List<Rule> getRules(JSONArray ruleArray) throws JSONException {
        List<Rule> rules = new ArrayList<>();
        if(ruleArray != null) {
            for (int i = 0; i < ruleArray.length(); i++) {
                JSONObject obj = ruleArray.getJSONObject(i);
                String name = obj.getString(StringLookup.lookupSecureString("7406"));
                JSONObject conditionObject = obj.getJSONObject(StringLookup.lookupSecureString("7407"));
                Rule.RuleMode mode = Rule.RuleMode.fromString(obj.getString(StringLookup.lookupSecureString("7408")));
                Map<Condition.ConditionType, Condition> conds = parseConditionMap(conditionObject);
                rules.add(new Rule(name, conds, resolveEventType(conds), mode));
            }
        }
        return rules;
    }

    /**
     * A non-integer entry ends the loop and keeps what was read so far. For example, [1, 2, "x",
     * 4] gives [1, 2].
     */
    public static List<Integer> parseIntList(JSONArray arr) {
        List<Integer> ints = new ArrayList<>();
        if(arr != null) {
            try {
                for (int i = 0; i < arr.length(); i++) {
                    ints.add(arr.getInt(i));
                }
            } catch (JSONException ignored) { }
        }
        return ints;
    }

    /**
     * A non-boolean value ends the loop and keeps the entries read before it. Which entries those
     * are depends on the order obj.keys() returns them in.
     */
    public static Map<String, Boolean> parseBooleanMap(JSONObject obj) {
        Map<String, Boolean> map = new HashMap<>();
        if(obj != null) {
            try {
                for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    map.put(key, obj.getBoolean(key));
                }
            } catch (JSONException ignored) { }
        }
        return map;
    }

    /**
     * A missing or non-numeric value throws JSONException rather than returning null.
     */
    public static Double parseDouble(JSONObject obj) throws JSONException {
        return obj.getDouble(StringLookup.lookupSecureString("7405"));
    }
}
