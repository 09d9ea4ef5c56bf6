/*
 * Static helpers decide whether a Condition matches a captured event or a View. For event
 * builders, matchesEvent picks a per-event-type helper that turns the builder into one string for
 * the condition's type, then passes that string to MatchUtil.matches against each condition value.
 * matchesView does the same for View properties. matchesString does it for a string the caller
 * already has. matchesTextOrPath checks touch events by text or by selector path groups. The
 * static sets name the condition types each event type supports, and typesFor hands them out.
 * Every matcher except matchesTextOrPath returns true at once for match mode ANY.
 */
package app.event.matching;

import android.view.View;

import com.google.protobuf.MessageLite;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.crypto.StringLookup;

import lr.lifecycle.LifecycleEvents;
import lr.network.HttpMethods;
import app.store.proto.StoreProto;
import lr.proto.Events;
import lr.report.EventProtos;
import lr.EventLog;

import app.support.ViewDescriber;
import app.crash.report.EventType;
import app.sdk.event.encoding.JsonEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventMatchers {
    // The first array element is a JSON object whose int field gives the index of the element to return.
    static String extractKey(String actionArson) {
        // The result is whichever array element the index points at, so an index of 2 returns the
        // third element. Malformed JSON, a missing int field, or an index with no element all
        // raise JSONException and yield the fallback string.
        try {
            JSONArray jsonArray = new JSONArray(actionArson);
            int actionIndex = new JSONObject(jsonArray.getString(0)).getInt(StringLookup.lookupSecureString("7447"));
            return jsonArray.getString(actionIndex);
        } catch (JSONException ex) {
            return StringLookup.lookupSecureString("7448");
        }
    }

    /**
     * LOG_ARG reads only the first argument through getArgs(0), so the builder must hold at least
     * one argument. Any other condition type yields a fallback string that is compared like a real
     * value.
     */
    static String logValue(Condition.ConditionType type, EventProtos.LogEvent.Builder event) {
        switch (type) {
            case LOG_LEVEL:
                return event.getLevel().toString();
            case LOG_ARG:
                return JsonEncoder.firstJsonString(event.getArgs(0).getArson());
            default:
                return StringLookup.lookupSecureString("7443");
        }
    }

    /**
     * Only REQUEST_BODY reads the event; the body is reduced to its first JSON string by
     * JsonEncoder.firstJsonString.
     */
    static String bodyValue(Condition.ConditionType type, HttpMethods.Request.Builder event) {
        if (type == Condition.ConditionType.REQUEST_BODY) {
            return JsonEncoder.firstJsonString(event.getBody().getArson());
        } else {
            return StringLookup.lookupSecureString("7444");
        }
    }

    /**
     * Numeric fields become decimal strings, so a status of 404 is matched as the text "404", and
     * MatchUtil compares text rather than numbers.
     */
    static String networkValue(Condition.ConditionType type, HttpMethods.Response.Builder event) {
        switch (type) {
            case DURATION:
                return String.valueOf(event.getDuration());
            case METHOD:
                // The enum constant name is used, so condition values must spell the method
                // exactly as the constant does.
                return event.getMethod().name();
            case RESPONSE_BODY:
                return JsonEncoder.firstJsonString(event.getBody().getArson());
            case STATUS:
                return String.valueOf(event.getStatus());
            case URL:
                return event.getUrl();
            default:
                return StringLookup.lookupSecureString("7445");
        }
    }

    /**
     * For ACTION the action's payload goes through extractKey, which selects the element its
     * leading index object points to.
     */
    static String actionValue(Condition.ConditionType type, StoreProto.StoreAction.StoreActionBuilder event) {
        if (type == Condition.ConditionType.ACTION) {
            return extractKey(event.getAction().getArson());
        } else {
            return StringLookup.lookupSecureString("7446");
        }
    }

    /**
     * The looked-up prefix, the package name, the looked-up separator and the class name are
     * joined into one string. Condition values must be written against that combined form, not
     * against the class name alone.
     */
    static String classValue(Condition.ConditionType type, LifecycleEvents.ActivityLifecycle.Builder event) {
        if (type == Condition.ConditionType.ACTIVITY_CLASS) {
            return StringLookup.lookupSecureString("7440") + event.getPackageName() + StringLookup.lookupSecureString("7441") + event.getClassName();
        } else {
            return StringLookup.lookupSecureString("7442");
        }
    }

    static String eventNameValue(Condition.ConditionType type, EventLog.CustomEvent.Builder event) {
        if (type == Condition.ConditionType.EVENT_NAME) {
            return event.getEventName();
        } else {
            return StringLookup.lookupSecureString("7439");
        }
    }

    /**
     * Each set lists the condition types that typesFor reports for one event type. The fields are
     * static and not final, so every caller shares the same instances.
     */
    static Set<Condition.ConditionType> textTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.TEXT_CONTENT);
        add(Condition.ConditionType.TEXT);
    }};

    static Set<Condition.ConditionType> eventNameTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.EVENT_NAME);
    }};

    /**
     * These are the View-based types that matchesView handles; typesFor returns this set for
     * FlatViewCapture.
     */
    static Set<Condition.ConditionType> requestTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.VIEW_NAME);
        add(Condition.ConditionType.VIEW_DESCRIPTION);
        add(Condition.ConditionType.VIEW_TAG);
        add(Condition.ConditionType.VIEW_CLASS);
        add(Condition.ConditionType.VIEW_RESOURCE_ID);
    }};

    static Set<Condition.ConditionType> bodyTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.REQUEST_BODY);
    }};

    static Set<Condition.ConditionType> responseTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.URL);
        add(Condition.ConditionType.STATUS);
        add(Condition.ConditionType.METHOD);
        add(Condition.ConditionType.DURATION);
        add(Condition.ConditionType.RESPONSE_BODY);
    }};

    static Set<Condition.ConditionType> actionTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.ACTION);
    }};

    static Set<Condition.ConditionType> logTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.LOG_LEVEL);
        add(Condition.ConditionType.LOG_ARG);
    }};

    static Set<Condition.ConditionType> classTypes = new HashSet<Condition.ConditionType>() {{
        add(Condition.ConditionType.ACTIVITY_CLASS);
    }};

    /**
     * An EventType with no case here gives null rather than an empty set, so callers must check
     * for null.
     */
    static Set<Condition.ConditionType> typesFor(EventType type) {
        switch (type) {
            case TouchEvent:
                return textTypes;
            case ActivityLifecycleEvent:
                return classTypes;
            case CustomEvent:
                return eventNameTypes;
            case FlatViewCapture:
                return requestTypes;
            case RequestEvent:
                return bodyTypes;
            case ResponseEvent:
                return responseTypes;
            case ReduxAction:
                return actionTypes;
            case LogEvent:
                return logTypes;
        }
        return null;
    }

    /**
     * Mode ANY returns true without touching the view. Otherwise one string is derived from the
     * view and tested against each condition value, stopping at the first hit. An empty values
     * list gives false.
     */
    static boolean matchesView(Condition matchInfo, View view) {
        List<String> matchValues = matchInfo.getValues();
        MatchUtil.MatchMode matchMode = matchInfo.getMatchMode();
        if (matchMode == MatchUtil.MatchMode.ANY) {
            return true;
        }
        String value;
        // A condition type with no case here is compared against the fallback string.
        switch (matchInfo.getConditionType()) {
            case VIEW_NAME:
                value = ViewDescriber.describeView(view);
                break;
            case VIEW_DESCRIPTION:
                CharSequence description = view.getContentDescription();
                // A missing content description becomes an empty string, so MatchUtil never
                // receives null from this branch.
                value = description == null ? "" : description.toString();
                break;
            case VIEW_CLASS:
                value = ViewDescriber.getClass(view);
                break;
            case VIEW_TAG:
                value = ViewDescriber.getTag(view);
                break;
            case VIEW_RESOURCE_ID:
                value = ViewDescriber.getResourceId(view);
                break;
            default:
                value = StringLookup.lookupSecureString("7450");
        }
        for (String matchValue : matchValues) {
            if (MatchUtil.matches(matchMode, value, matchValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This works like matchesEvent, but the caller has already extracted the value.
     */
    static boolean matchesString(Condition matchInfo, String value) {
        List<String> matchValues = matchInfo.getValues();
        MatchUtil.MatchMode matchMode = matchInfo.getMatchMode();
        if (matchMode == MatchUtil.MatchMode.ANY) {
            return true;
        }
        for (String matchValue : matchValues) {
            if (MatchUtil.matches(matchMode, value, matchValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * There is no ANY short-circuit here. A TEXT condition tests the event text against the
     * values. Every other condition type is tested against the event's node path list, group by
     * group.
     */
    static boolean matchesTextOrPath(Condition matchInfo, Events.Touch.TouchEvent.Builder event) {
        if (matchInfo.getConditionType() == Condition.ConditionType.TEXT) {
            String text = event.getText();

            // Empty touch text never matches, whatever the mode and values are.
            if (!text.isEmpty()) {
                for (String matchValue : matchInfo.getValues()) {
                    if (MatchUtil.matches(matchInfo.getMatchMode(), text, matchValue)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            // For a ValuesRule, getPathGroups is always empty, so this loop finds nothing and
            // returns false.
            for (List<SelectorMatcher.SelectorPart> pathGroup : matchInfo.getPathGroups()) {
                if (SelectorMatcher.matchesPath(event.getNodePathList(), pathGroup)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The builder's runtime class must fit the case chosen by type, or the cast throws
     * ClassCastException. TouchEvent and FlatViewCapture have no case here and fall to the default
     * string.
     */
    static boolean matchesEvent(EventType type, Condition matchInfo, MessageLite.Builder event) {
        List<String> matchValues = matchInfo.getValues();
        MatchUtil.MatchMode matchMode = matchInfo.getMatchMode();

        if (matchMode == MatchUtil.MatchMode.ANY) {
            return true;
        }

        String value;
        switch (type) {
            case RequestEvent:
                value = bodyValue(matchInfo.getConditionType(), (HttpMethods.Request.Builder) event);
                break;
            case ResponseEvent:
                value = networkValue(matchInfo.getConditionType(), (HttpMethods.Response.Builder) event);
                break;
            case LogEvent:
                value = logValue(matchInfo.getConditionType(), (EventProtos.LogEvent.Builder) event);
                break;
            case CustomEvent:
                value = eventNameValue(matchInfo.getConditionType(), (EventLog.CustomEvent.Builder) event);
                break;
            case ReduxAction:
                value = actionValue(matchInfo.getConditionType(), (StoreProto.StoreAction.StoreActionBuilder) event);
                break;
            case ActivityLifecycleEvent:
                value = classValue(matchInfo.getConditionType(), (LifecycleEvents.ActivityLifecycle.Builder) event);
                break;
            default:
                value = StringLookup.lookupSecureString("7449");
        }

        // Values are tried in list order, and the first successful match returns true.
        for (String matchValue : matchValues) {
            if (MatchUtil.matches(matchMode, value, matchValue)) {
                return true;
            }
        }

        return false;
    }
}
