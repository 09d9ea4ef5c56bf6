/*
 * Collects typed property values for one named event. Each put overload validates the key and its
 * values, and only on success builds an EventLog.PropertyGroup.Value and stores it under the key,
 * replacing any earlier value for that key. Rejected input is logged as a warning and dropped, and
 * put returns this either way so calls can be chained. Integer values are converted to doubles and
 * follow the Double rules. createSlot hands the event name and this object's value map to a
 * PropertyGroup.
 */
package app.crash.report;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.crypto.StringLookup;

import lr.EventLog;

import app.support.Transform;
import app.support.ValueConsumer;

public class EventParams {

    private static final String TAG = StringLookup.lookupSecureString("7005");

    private final String name;

    /**
     * Keyed by property key, and HashMap.put means the last successful put for a key wins:
     * put("k", 1.0) followed by put("k", 2.0) leaves only 2.0.
     */
    private final Map<String, EventLog.PropertyGroup.Value>
            values;

    public EventParams(String name) {
        this.name = name;
        values = new HashMap<>();
    }

    /**
     * Returns false for an empty string after warning with the property name. Null never arrives
     * here from checkStringValues, because checkArrayElements rejects null elements first.
     */
    private static Boolean logIfEmpty(final String name, final String value) {
        if (value.isEmpty()) {
            final String message =
                    new StringBuilder(StringLookup.lookupSecureString("7006"))
                            .append(name)
                            .toString();
            Log.w(StringLookup.lookupSecureString("7007"), message);
            return false;
        }
        return true;
    }

    /**
     * A fresh builder per call keeps values from earlier puts from mixing; the consumer fills it
     * and the built Value replaces the map entry.
     */
    private void storeEntry(final String key, final ValueConsumer<EventLog.PropertyGroup.Value.Builder> valueConsumer) {
        final EventLog.PropertyGroup.Value.Builder builder = EventLog.PropertyGroup.Value.newBuilder();
        valueConsumer.accept(builder);
        values.put(key, builder.build());
    }

    private static void addBooleanValues(final Boolean[] values, final EventLog.PropertyGroup.Value.Builder builder) {
        builder.addAllBoolVal(Arrays.asList(values));
    }

    private static void addDoubleValues(final Double[] values, final EventLog.PropertyGroup.Value.Builder builder) {
        builder.addAllDoubleVal(Arrays.asList(values));
    }

    private static void addStringValues(final String[] values, final EventLog.PropertyGroup.Value.Builder builder) {
        builder.addAllStringVal(Arrays.asList(values));
    }

    /**
     * Returns true if the key breaks the rules for the value type.
     */
    private boolean checkValueType(final String key, final Class<?> type) {
        // The sense is inverted: true means the key is rejected, which is why the check*Values
        // callers return false when it is true.
        final String tag = StringLookup.lookupSecureString("7008");
        // Keys longer than 100 characters are rejected for every type. A 101-character key fails
        // here; exactly 100 passes.
        if (key.length() > 100) {
            Log.w(
                    tag,
                    new StringBuilder(StringLookup.lookupSecureString("7009"))
                            .append(key)
                            .append(StringLookup.lookupSecureString("7010"))
                            .toString());
            return true;
        }
        // One specific key, fetched through StringLookup, accepts only Double values, so a Boolean
        // or String put under it is rejected.
        if (key.equals(StringLookup.lookupSecureString("7011")) && !type.equals(Double.class)) {
            Log.w(
                    tag,
                    new StringBuilder(StringLookup.lookupSecureString("7012"))
                            .append(key)
                            .append(StringLookup.lookupSecureString("7013"))
                            .append(type.getSimpleName())
                            .append(StringLookup.lookupSecureString("7014"))
                            .toString());
            return true;
        }
        return false;
    }

    /**
     * Returns true when the values may be stored, the opposite sense of checkValueType.
     */
    private boolean checkBooleanValues(final String key, final Boolean[] values) {
        if (checkValueType(key, Boolean.class)) {
            return false;
        }
        return checkArray(key, values);
    }

    private boolean checkDoubleValues(final String key, final Double[] values) {
        if (checkValueType(key, Double.class)) {
            return false;
        }
        // A key fetched through StringLookup must carry exactly one double, so put(thatKey, 1.0,
        // 2.0) is rejected here.
        if (key.equals(StringLookup.lookupSecureString("7015")) && values.length != 1) {
            final String message =
                    new StringBuilder(StringLookup.lookupSecureString("7016"))
                            .append(key)
                            .append(StringLookup.lookupSecureString("7017"))
                            .toString();
            Log.w(StringLookup.lookupSecureString("7018"), message);
            return false;
        }
        return checkArray(key, values);
    }

    /**
     * A null checker limits validation to the empty-array and null-element checks in
     * checkArrayElements.
     */
    private <T> boolean checkArray(final String key, final T[] values) {
        return checkArrayElements(key, values, null);
    }

    private <T> boolean checkArrayElements(
            final String key,
            final T[] values,
            final Transform<T, Boolean> checker) {
        final String tag = StringLookup.lookupSecureString("7019");
        // An empty varargs call, such as put(key) with no values, is rejected before any element
        // is looked at.
        if (values.length == 0) {
            Log.w(tag, new StringBuilder(StringLookup.lookupSecureString("7020")).append(key).toString());
            return false;
        }
        // Stops at the first null element or the first element the checker refuses, so nothing is
        // stored if any element fails.
        for (final T value : values) {
            if (value == null) {
                Log.w(tag, new StringBuilder(StringLookup.lookupSecureString("7021")).append(key).toString());
                return false;
            }
            if (checker != null && !checker.apply(value)) {
                return false;
            }
        }
        return true;
    }

    private boolean checkStringValues(final String key, final String[] values) {
        if (checkValueType(key, String.class)) {
            return false;
        }
        // Each string element must also be non-empty; validateNonEmpty logs the key as the name.
        return checkArrayElements(key, values, value -> validateNonEmpty(key, value));
    }

    public static void appendBooleans(final Boolean[] in, final EventLog.PropertyGroup.Value.Builder builder) {
        addBooleanValues(in, builder);
    }

    public static void appendDoubles(final Double[] in, final EventLog.PropertyGroup.Value.Builder builder) {
        addDoubleValues(in, builder);
    }

    public static void appendStrings(final String[] in, final EventLog.PropertyGroup.Value.Builder builder) {
        addStringValues(in, builder);
    }

    public static Boolean validateNonEmpty(final String name, final String value) {
        return logIfEmpty(name, value);
    }

    /**
     * The PropertyGroup receives this object's map itself, along with the name and the caller's
     * index.
     */
    PropertyGroup createSlot(final int index) {
        return new PropertyGroup(name, values, index);
    }

    public EventParams put(final String key, final Boolean... values) {
        if (checkBooleanValues(key, values)) {
            storeEntry(key, value -> appendBooleans(values, value));
        }
        return this;
    }

    public EventParams put(final String key, final Double... values) {
        if (checkDoubleValues(key, values)) {
            storeEntry(key, value -> appendDoubles(values, value));
        }
        return this;
    }

    public EventParams put(final String key, final Integer... values) {
        // Each element is unboxed with doubleValue before any check runs. For example, put(k, 1,
        // 2) stores [1.0, 2.0] under the Double rules, including the single-value key rule.
        final Double[] doubleVals = new Double[values.length];
        for (int i = 0; i < values.length; i++) {
            doubleVals[i] = values[i].doubleValue();
        }
        return put(key, doubleVals);
    }

    public EventParams put(final String key, final String... values) {
        if (checkStringValues(key, values)) {
            storeEntry(key, value -> appendStrings(values, value));
        }
        return this;
    }
}
