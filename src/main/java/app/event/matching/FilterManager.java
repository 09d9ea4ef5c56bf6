/*
 * Matches captured app events against remotely configured trigger filters and sampling conditions.
 * Each match is reported to the EventSink as a FilterMatch record, and the session is confirmed
 * when a condition above the threshold fires or the duration limit passes. Triggers and conditions
 * come either from saved JSON given to the constructor or from RemoteConfig items passed to
 * setTriggers and setRecordingConditions, and the manager ignores events until at least one of
 * them is loaded. Events enter through observeEvent, which filters by type and tracks request ids
 * until their response. processEvent then runs matchTriggers, caps counts in incrementMatchCounts
 * and records the result. Match counts survive through unload and the constructor, and reset
 * clears all state.
 */
package app.event.matching;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.StringDecoder;

import lr.network.HttpMethods;
import lr.lifecycle.LifecycleEvents;
import lr.proto.Events;

import app.model.RecordProto;

import app.support.logging.PrefixLogger;
import app.batch.RemoteConfig;
import app.crash.report.EventSink;
import app.crash.report.EventType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterManager {
    static final String FIELD_ONE = StringDecoder.lookupSecureString("7314");
    static final String FIELD_TWO = StringDecoder.lookupSecureString("7315");
    static final String FIELD_THREE = StringDecoder.lookupSecureString("7316");
    static final String FIELD_FOUR = StringDecoder.lookupSecureString("7317");
    /**
     * Per-uuid ceiling. Once a trigger uuid has been counted 100 times, incrementMatchCounts drops
     * it from every later match list.
     */
    private static final Integer MAX_MATCH_COUNT = 100;
    private final EventSink sessionManager;
    /**
     * Grows in step with triggerJsons, so each parsed filter keeps its source JSON for unload to
     * write back; the recording-condition lists below pair up the same way.
     */
    private final List<TriggerFilter> triggers = new ArrayList<>();
    private final List<JSONObject> triggerJsons = new ArrayList<>();
    private final List<SamplingConfig> recordingConditions = new ArrayList<>();
    private final List<JSONObject> recordingConditionJsons = new ArrayList<>();
    /**
     * Counts keyed by trigger uuid. matchTriggers also reads this map to skip match-once triggers
     * that have matched before.
     */
    private final Map<String, Integer> matchCounts = new HashMap<>();
    /**
     * Maps a request id to the trigger uuids that matched that request. The entry is created on
     * RequestEvent and removed after the matching ResponseEvent is processed.
     */
    private final Map<String, Map<String, Boolean>> requestMatches = new HashMap<>();
    /**
     * Shared by every testTrigger call, including the session-condition rules. Sequence triggers
     * store their start time here under their own uuid.
     */
    private final Map<String, Long> triggerTimestamps = new HashMap<>();
    /**
     * Starts true, so a manager with nothing loaded ignores every event until triggers or
     * conditions are added.
     */
    private final AtomicBoolean disabled = new AtomicBoolean(true);
    private Double recordingThreshold;
    /**
     * Milliseconds after the sink's start time at which observeEvent confirms the session. It
     * stays null unless a qualifying session-duration rule parses.
     */
    private Double sessionDurationLimit;
    private final PrefixLogger logger;

    /**
     * Leaves the manager empty and disabled until setTriggers or setRecordingConditions supplies
     * rules.
     */
    public FilterManager(EventSink sessionManager) {
        logger = new PrefixLogger(StringDecoder.lookupSecureString("7318"));
        this.sessionManager = sessionManager;
    }

    public FilterManager(EventSink sessionManager, JSONObject data) {
        logger = new PrefixLogger(StringDecoder.lookupSecureString("7319"));
        this.sessionManager = sessionManager;

        if (data != null) {
            try {
                loadTriggers(data);

                loadSessionConfig(data);

                loadMatchCounts(data);

                // A saved threshold or saved counts alone do not enable the manager; at least one
                // trigger or condition must have parsed.
                if (!triggers.isEmpty() || !recordingConditions.isEmpty()) {
                    disabled.set(false);
                }
            } catch (JSONException e) {
                // Reached only before the enable step, so the manager stays disabled. Triggers and
                // counts are dropped, but conditions and the threshold loaded so far are kept.
                logger.error(StringDecoder.lookupSecureString("7320"), e);
                triggers.clear();
                matchCounts.clear();
            }
        }
    }

    /**
     * Only responses carry a duration. Every other type yields 0, and that value is what goes into
     * the FilterMatch record.
     */
    private double getEventDuration(EventType type, MessageLite.Builder event) {
        double duration = 0;

        if (type == EventType.ResponseEvent) {
            duration = ((HttpMethods.Response.Builder) event).getDuration();
        }

        return duration;
    }

    /**
     * Splits off the last character as a case-insensitive unit and scales the rest by 1000, 60000
     * or 3600000; for example, "2" with the second unit gives 120000.0. It returns null for an
     * unknown unit, a non-numeric prefix, or a string too short to split, because the substring
     * exception is caught.
     */
    private Double parseDuration(String duration) {
        try {
            double count = Double.parseDouble(duration.substring(0, duration.length() - 1));
            String multiplier = duration.substring(duration.length() - 1).toLowerCase();
            if (multiplier.equals(StringDecoder.lookupSecureString("7321"))) {
                return count * 1000;
            } else if (multiplier.equals(StringDecoder.lookupSecureString("7322"))) {
                return count * 60000;
            } else if (multiplier.equals(StringDecoder.lookupSecureString("7323"))) {
                return count * 3600000;
            }
        }
        catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Returns null when disabled, when there are no triggers or when nothing matched. Otherwise it
     * returns the capped list, which is empty if every matching uuid has already reached 100. A
     * trigger that throws is logged and skipped without affecting the others.
     */
    private List<String> matchTriggers(ElementVisibility.ElementVisibilityKind visibilityKind, EventType type, Object event) {
        // Test all triggers to see if any match
        if (triggers.isEmpty() || isDisabled()) return null;

        List<String> triggerMatches = null;
        List<String> uuids = new ArrayList<>();
        for (TriggerFilter element : triggers) {
            try {
                // Any existing count skips a match-once trigger, including counts restored from
                // saved data.
                if (element.shouldOnlyMatchOnce() && matchCounts.containsKey(element.getUuid())) continue;

                String elementUuid = element.getUuid();
                // Test if a trigger matches, and if yes then check the event against the tracked request state
                if (element.testTrigger(visibilityKind, type, event, triggerTimestamps) && passesRequestState(type, event, elementUuid)) {
                    uuids.add(elementUuid);
                }
            } catch (Exception e) {
                logger.error(StringDecoder.lookupSecureString("7324") + element.getUuid(), e);
            }
        }
        if (!uuids.isEmpty()) {
            triggerMatches = incrementMatchCounts(uuids);
        }
        return triggerMatches;
    }

    /**
     * A request never matches by itself. It only notes which triggers matched under its id, and
     * the response with that id passes only for those same triggers. Example: trigger A matches
     * request r1, which stores {r1:{A:true}}; the r1 response then passes for A, while a trigger
     * that only matches the response is rejected.
     */
    private boolean passesRequestState(EventType type, Object event, String elementUuid) {
        switch (type) {
            case RequestEvent:
                String reqId = ((HttpMethods.Request.Builder) event).getReqId();
                // Ids are registered only by observeEvent. A request seen through another path
                // leaves nothing to note, so its response cannot pass.
                if (requestMatches.containsKey(reqId)) {
                    Map<String, Boolean> matches = requestMatches.get(reqId);
                    if (matches != null) {
                        matches.put(elementUuid, true);
                    }
                }
                return false;
            case ReduxAction:
            case ActivityLifecycleEvent:
            case TouchEvent:
            case LogEvent:
            case CustomEvent:
            // FlatViewCapture is the type testElementVisibleFilters uses, so view tests need no
            // request state.
            case FlatViewCapture:
                return true;
            case ResponseEvent:
                reqId = ((HttpMethods.Response.Builder) event).getReqId();
                if (requestMatches.containsKey(reqId)) {
                    Map<String, Boolean> matches = requestMatches.get(reqId);
                    if (matches == null || !matches.containsKey(elementUuid)) {
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            default:
                // Any type not listed never produces a match.
                return false;
        }
        return true;
    }

    /**
     * Each entry goes through addTrigger, so one unparsable trigger is logged and skipped. A
     * missing array or a non-object entry still throws to the constructor.
     */
    private void loadTriggers(JSONObject data) throws JSONException {
        String triggersKey = StringDecoder.lookupSecureString("7325");
        if (data.has(triggersKey)) {
            JSONArray triggers = data.getJSONArray(triggersKey);
            for (int i = 0; i < triggers.length(); i++) {
                JSONObject trigger = triggers.getJSONObject(i);
                addTrigger(trigger);
            }
        }
    }

    /**
     * getInt throws for a non-numeric count, and the constructor then clears all counts.
     */
    private void loadMatchCounts(JSONObject data) throws JSONException {
        String matchCountsKey = StringDecoder.lookupSecureString("7326");
        if (data.has(matchCountsKey)) {
            JSONObject counts = data.getJSONObject(matchCountsKey);
            Iterator<String> keys = counts.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                matchCounts.put(key, counts.getInt(key));
            }
        }
    }

    /**
     * The threshold is read before the conditions so that setSessionConfirmationDuration, run at
     * the end, can compare sampling rates against it.
     */
    private void loadSessionConfig(JSONObject data) throws JSONException {
        String thresholdKey = StringDecoder.lookupSecureString("7327");
        if (data.has(thresholdKey)) {
            this.recordingThreshold = data.getDouble(thresholdKey);
        }

        String conditionsKey = StringDecoder.lookupSecureString("7328");
        if (data.has(conditionsKey)) {

            JSONArray recordingConditions = data.getJSONArray((conditionsKey));
            for (int i = 0; i < recordingConditions.length(); i++) {
                JSONObject condition = recordingConditions.getJSONObject(i);
                addRecordingCondition(condition);
            }
            setSessionConfirmationDuration();
        }
    }

    /**
     * Two passes: first filter against the cap using counts from before this call, then increment
     * the survivors. Example: counts {A:99, B:100} and matches [A, B] return [A]; A becomes 100
     * and B stays 100.
     */
    List<String> incrementMatchCounts(List<String> matches) {
        List<String> validMatches = new ArrayList<>();
        for (String uuid : matches) {
            // only add the match to validMatches if we have not already hit the max limit of matches
            Integer count = matchCounts.containsKey(uuid) ? matchCounts.get(uuid) : 0;
            if (count < MAX_MATCH_COUNT) {
                validMatches.add(uuid);
            }
        }

        for (String uuid : validMatches) {
            Integer count = matchCounts.containsKey(uuid) ? matchCounts.get(uuid) : 0;
            matchCounts.put(uuid, ++count);
        }
        return validMatches;
    }

    /**
     * The uuids are expected to be already capped and counted by incrementMatchCounts.
     */
    void recordFilterMatch(List<String> matches, double duration, long timestamp) {
        // The duration comes from getEventDuration in processEvent, so it is 0 for every type
        // other than a response.
        List<String> uuids = matches;

        RecordProto.DurationRecord.Builder filterMatch = RecordProto.DurationRecord.newBuilder().addAllUuids(uuids)
            .setDuration(duration);

        sessionManager.addEvent(EventType.FilterMatch, filterMatch, timestamp);
    }

    /**
     * Session confirmation runs on every event, even when no trigger matched; only the FilterMatch
     * record depends on a non-empty match list.
     */
    void processEvent(EventType type, MessageLite.Builder event, long timestamp, ElementVisibility.ElementVisibilityKind kind) {
        if (isDisabled()) {
            return;
        }

        double duration = getEventDuration(type, event);

        List<String> matches = matchTriggers(kind, type, event);

        if (matches != null && !matches.isEmpty()) {
            recordFilterMatch(matches, duration, timestamp);
        }

        checkSessionConfirmation(type, event, kind);
    }

    /**
     * A null result from RuleParser is dropped, and a JSONException is logged with the raw JSON.
     * Either way nothing is added, so triggers and triggerJsons keep the same length.
     */
    void addTrigger(JSONObject jsonTrigger) {
        try{
            TriggerFilter trigger = RuleParser.getFilter(jsonTrigger);
            if (trigger != null) {
                triggers.add(trigger);
                triggerJsons.add(jsonTrigger);
            }
        } catch (JSONException e) {
            logger.warn(StringDecoder.lookupSecureString("7329") + jsonTrigger.toString(), e);
        }
    }

    boolean isDisabled() {
        return disabled.get();
    }

    /**
     * Same pattern as addTrigger. A failed parse adds to neither list, which keeps the two
     * condition lists aligned.
     */
    void addRecordingCondition(JSONObject jsonRecordingCondition) {
        try {
            SamplingConfig recordingCondition = RuleParser.parseSampling(jsonRecordingCondition);
            if (recordingCondition != null) {
                recordingConditions.add(recordingCondition);
                recordingConditionJsons.add(jsonRecordingCondition);
            }
        } catch (JSONException e) {
            logger.warn(StringDecoder.lookupSecureString("7330") + jsonRecordingCondition.toString(), e);
        }
    }

    /**
     * Only conditions whose sampling rate is strictly above the threshold are tested. With
     * threshold 0.5, a condition at 0.5 is skipped and one at 0.8 is tested. sessionConfirmed is
     * not reset per condition, so after one rule matches, confirmSession runs for that condition
     * and each later qualifying one.
     */
    public void checkSessionConfirmation(EventType type, MessageLite.Builder eventMessage, ElementVisibility.ElementVisibilityKind kind) {
        if (recordingThreshold == null){
            return;
        }

        boolean sessionConfirmed = false;
        for (SamplingConfig condition : recordingConditions) {
            if (condition.getSamplingRate() > recordingThreshold) {
                for (ElementVisibility rule: condition.getRules()) {
                    if (rule.testTrigger(kind, type, eventMessage, triggerTimestamps)) {
                        sessionConfirmed = true;
                    }
                }

                if (sessionConfirmed) {
                    sessionManager.confirmSession();
                }
            }
        }
    }

    public boolean hasRecordingConditions() {
        return !recordingConditions.isEmpty();
    }

    /**
     * Records a filter match for the given uuids without updating the match counts.
     */
    public void observeEvent(List<String> uuids, long currentTime) {
        if (isDisabled()) {
            return;
        }

        RecordProto.DurationRecord.Builder filterMatch = RecordProto.DurationRecord.newBuilder().addAllUuids(uuids)
                .setDuration(0);

        sessionManager.addEvent(EventType.FilterMatch, filterMatch, currentTime);
    }

    /**
     * Main entry point. The duration check comes first: with start time 10000 and limit 60000, any
     * event at 70000 or later confirms the session, even one whose type is then ignored.
     */
    public void observeEvent(EventType type, MessageLite.Builder event, long timestamp) {
        if (isDisabled()) {
            return;
        }

        if (sessionDurationLimit != null){
            double endTime = sessionManager.getStartTime() + sessionDurationLimit;
            if (timestamp >= endTime){
                sessionManager.confirmSession();
            }
        }
        try {
            switch (type) {
                case RequestEvent:
                    HttpMethods.Request.Builder t = (HttpMethods.Request.Builder) event;
                    // The request id is registered before processEvent, so passesRequestState can
                    // note which triggers matched this request.
                    requestMatches.put(t.getReqId(), new HashMap<>());
                    processEvent(type, event, timestamp, ElementVisibility.ElementVisibilityKind.DEFAULT);
                    break;
                case ReduxAction:
                case CustomEvent:
                case LogEvent:
                    processEvent(type, event, timestamp, ElementVisibility.ElementVisibilityKind.DEFAULT);
                    break;
                case ActivityLifecycleEvent:
                    LifecycleEvents.ActivityLifecycle.Builder lifecycle = ((LifecycleEvents.ActivityLifecycle.Builder) event);
                    // Only activity starts are tested, and below, touches only on DOWN, where they
                    // use the CLICKED visibility kind.
                    if (lifecycle.getType() == LifecycleEvents.ActivityLifecycle.Type.ACTIVITY_STARTED) {
                        processEvent(type, event, timestamp, ElementVisibility.ElementVisibilityKind.DEFAULT);
                    }
                    break;
                case TouchEvent:
                    Events.Touch.TouchEvent.Builder touch = (Events.Touch.TouchEvent.Builder) event;
                    if (touch.getType() == Events.Touch.Type.DOWN) {
                        processEvent(type, event, timestamp, ElementVisibility.ElementVisibilityKind.CLICKED);
                    }
                    break;
                case ResponseEvent:
                    // processEvent runs before the removal so the response can still see the
                    // matches noted for its request.
                    processEvent(type, event, timestamp, ElementVisibility.ElementVisibilityKind.DEFAULT);
                    // After the response, we no longer care about this request
                    HttpMethods.Response.Builder request = (HttpMethods.Response.Builder) event;
                    requestMatches.remove(request.getReqId());
            }
        } catch (Exception e) {
            // A builder of an unexpected class or a failing trigger lands here; the event is
            // logged by type and dropped.
            logger.error(StringDecoder.lookupSecureString("7331") + type.toString(), e);
        }
    }

    /**
     * Returns the manager to the state the one-argument constructor leaves.
     */
    public void reset() {
        triggers.clear();
        triggerJsons.clear();
        recordingConditions.clear();
        recordingConditionJsons.clear();
        matchCounts.clear();
        requestMatches.clear();
        triggerTimestamps.clear();
        disabled.set(true);
        recordingThreshold = null;
        sessionDurationLimit = null;
    }

    /**
     * A null item or null data leaves the threshold unchanged, and so does a parse failure, which
     * is only logged. This method does not recompute the duration limit; setRecordingConditions
     * does, so it must come after the threshold is set.
     */
    public void setRecordingConditionThreshold(RemoteConfig.ConfigItem thresholdItem) {
        if (thresholdItem == null) {
            return;
        }
        try {
            JSONObject data = thresholdItem.getData();
            if (data != null) {
                recordingThreshold = RuleParser.parseDouble(data);
            }
        }
        catch (JSONException ex) {
            logger.warn(StringDecoder.lookupSecureString("7332"), ex);
        }
    }

    /**
     * Ignored once any condition exists, so conditions restored from saved data win over remote
     * ones. The manager is enabled if at least one condition parsed.
     */
    public void setRecordingConditions(List<RemoteConfig.ConfigItem> configItems) {
        if (!recordingConditions.isEmpty()) {
            return;
        }

        for (RemoteConfig.ConfigItem item : configItems) {
            addRecordingCondition(item.getData());
        }

        if (!recordingConditions.isEmpty()) {
            this.disabled.set(false);
        }
        setSessionConfirmationDuration();
    }

    /**
     * Keeps the smallest duration among SESSION_DURATION rules in conditions above the threshold,
     * reading only the first value of each DURATION condition. Durations parsing to 120000 and
     * 60000 leave 60000. Because of the min with the existing value, repeated calls can only lower
     * the limit until reset clears it.
     */
    public void setSessionConfirmationDuration(){
        if (recordingConditions.isEmpty() || recordingThreshold == null) {
            return;
        }

        for (SamplingConfig condition : recordingConditions) {
            if (condition.samplingRate > recordingThreshold){
                for (Rule rule: condition.getRules()) {
                    if (rule.getRuleType() == Rule.RuleMode.SESSION_DURATION){
                        for (HashMap.Entry<Condition.ConditionType, Condition> ruleConditionMap: rule.conditions.entrySet()){
                            if (ruleConditionMap.getKey() == Condition.ConditionType.DURATION){
                                Condition c = ruleConditionMap.getValue();
                                String duration = c.getValues().get(0);
                                Double durationDbl = parseDuration(duration);
                                if (durationDbl != null){
                                    sessionDurationLimit = sessionDurationLimit == null ? durationDbl : Math.min(sessionDurationLimit, durationDbl);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same first-wins rule as setRecordingConditions. It does not touch conditions or the duration
     * limit.
     */
    public void setTriggers(List<RemoteConfig.ConfigItem> configItems) {
        if (!triggers.isEmpty()) {
            return;
        }

        for (RemoteConfig.ConfigItem item : configItems) {
            addTrigger(item.getData());
        }

        if (!triggers.isEmpty()) {
            this.disabled.set(false);
        }
    }

    /**
     * Tests the triggers against a captured view.
     */
    public List<String> testElementVisibleFilters(Object view, ElementVisibility.ElementVisibilityKind visibility) {
        // Matches are counted against the cap here but not recorded. observeEvent(List, long)
        // records a list of uuids without counting them again.
        return matchTriggers(visibility, EventType.FlatViewCapture, view);
    }

    /**
     * Serializes the current trigger state, or returns null when there is nothing to store.
     */
    public JSONObject unload() {
        // Returns null while disabled.
        if (isDisabled()) {
            return null;
        }
        // Pending request matches and trigger timestamps are not written, so in-progress sequences
        // and unanswered requests are lost across unload.
        JSONObject data = new JSONObject();
        try {
            if (triggerJsons.size() > 0) {
                data.put(StringDecoder.lookupSecureString("7333"),new JSONArray(triggerJsons));
            }

            if (recordingConditionJsons.size() > 0){
                data.put(StringDecoder.lookupSecureString("7334"), new JSONArray(recordingConditionJsons));
            }

            if (recordingThreshold != null) {
                data.put(StringDecoder.lookupSecureString("7335"), recordingThreshold);
            }

            if (matchCounts.size() > 0) {
                data.put(StringDecoder.lookupSecureString("7336"), new JSONObject(matchCounts));
            }

            if (data.length() == 0) {
                return null;
            }
            return data;
        } catch (JSONException e) {
            logger.error(StringDecoder.lookupSecureString("7337"), e);
            return null;
        }
    }
}
