/*
 * Stand-in for app.device2.NativeBridge, the Java face of the app's native protection runtime
 * (a JNI library that is not in the repo and cannot be had). Only the members the code calls,
 * each doing the work in Java:
 * - device facts from Build, DisplayMetrics, Locale, TimeZone and the package/activity managers;
 * - reported events, carrier/Android-id facts and passphrase answers are kept in memory (the
 *   threat score the preference hook answers is the number of events reported);
 * - a grouped key/value store: writes wait in memory until saveValues(group) writes them to the
 *   SharedPreferences file named after the group;
 * - byte buffers over the app's assets (without a context, over the class-path resource of that
 *   name, which is where an APK's entries are);
 * - isInternalAction: actions named under the app's package.
 * The suffixes served from assets are the ones set with setIgnoredFileNames (none by default).
 */
package app.device2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import app.device.AppContextHolder;

public final class NativeBridge {
    private NativeBridge() {
    }

    // ---- device facts ----

    public static String getDeviceManufacturer() { return Build.MANUFACTURER; }
    public static String getDeviceBrand() { return Build.BRAND; }
    public static String getDeviceModel() { return Build.MODEL; }
    public static String getDeviceProduct() { return Build.PRODUCT; }
    public static String getDeviceHardware() { return Build.HARDWARE; }
    public static String getBuildFingerprint() { return Build.FINGERPRINT; }
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getScreenWidth() { return displayMetrics().widthPixels; }
    public static int getScreenHeight() { return displayMetrics().heightPixels; }

    private static DisplayMetrics displayMetrics() {
        Context context = AppContextHolder.get();
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static String getLocale() { return Locale.getDefault().toString(); }
    public static String getTimeZone() { return TimeZone.getDefault().getID(); }

    /** The app's version name; empty without a context or package info. */
    public static String getAppVersion() {
        Context context = AppContextHolder.get();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Total device memory in bytes from ActivityManager; the JVM's maximum heap without one. */
    public static long getTotalMemory() {
        Context context = AppContextHolder.get();
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return Runtime.getRuntime().maxMemory();
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    // ---- reporting ----

    private static final List<String[]> events = new ArrayList<>();
    private static String androidId;
    private static String networkOperator;
    private static String networkOperatorName;
    private static Object[] passphraseResult;

    public static synchronized void reportEvent(String appId, String type, String detail) {
        events.add(new String[] {appId, type, detail});
    }

    /** The events reported so far, each {appId, type, detail}. */
    public static synchronized List<String[]> reportedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void setAndroidId(String id) { androidId = id; }
    public static synchronized void setNetworkOperator(String operator) { networkOperator = operator; }
    public static synchronized void setNetworkOperatorName(String name) { networkOperatorName = name; }

    public static synchronized void onPassphraseResult(boolean ok, String text, long userData) {
        passphraseResult = new Object[] {ok, text, userData};
    }

    /** The last passphrase answer as {Boolean ok, String text, Long userData}, or null. */
    public static synchronized Object[] lastPassphraseResult() {
        return passphraseResult;
    }

    // ---- preference hook ----

    /** The threat score: how many events have been reported. */
    public static synchronized int getPreferenceInt() {
        return events.size();
    }

    /** The threat state: the type of the last reported event, null when none was. */
    public static synchronized String getPreferenceString() {
        return events.isEmpty() ? null : events.get(events.size() - 1)[1];
    }

    // ---- broadcasts ----

    public static boolean isInternalAction(String action) {
        Context context = AppContextHolder.get();
        return action != null && context != null && action.startsWith(context.getPackageName() + ".");
    }

    // ---- grouped key/value store ----

    private static final Object REMOVED = new Object();
    private static final Map<String, Map<String, Object>> pending = new HashMap<>();

    private static SharedPreferences groupPrefs(String group) {
        Context context = AppContextHolder.get();
        return context == null ? null : context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    private static synchronized Object read(String group, String key) {
        Map<String, Object> edits = pending.get(group);
        if (edits != null && edits.containsKey(key)) {
            return edits.get(key);
        }
        SharedPreferences prefs = groupPrefs(group);
        return prefs == null ? null : prefs.getAll().get(key);
    }

    private static synchronized void write(String group, String key, Object value) {
        Map<String, Object> edits = pending.get(group);
        if (edits == null) {
            edits = new HashMap<>();
            pending.put(group, edits);
        }
        edits.put(key, value);
    }

    public static boolean getBoolValue(String group, String key, boolean def) {
        Object v = read(group, key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    /** Doubles are kept as their raw long bits. */
    public static double getDoubleValue(String group, String key, double def) {
        Object v = read(group, key);
        return v instanceof Long ? Double.longBitsToDouble((Long) v) : def;
    }

    public static int getIntValue(String group, String key, int def) {
        Object v = read(group, key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public static String getStringValue(String group, String key, String def) {
        Object v = read(group, key);
        return v instanceof String ? (String) v : def;
    }

    public static void putBoolValue(String group, String key, boolean v) { write(group, key, v); }
    public static void putDoubleValue(String group, String key, double v) { write(group, key, Double.doubleToRawLongBits(v)); }
    public static void putIntValue(String group, String key, int v) { write(group, key, v); }
    public static void putStringValue(String group, String key, String v) { write(group, key, v == null ? REMOVED : v); }
    public static void removeValue(String group, String key) { write(group, key, REMOVED); }

    /** Writes the group's waiting edits to its preferences file (kept waiting without a context). */
    public static synchronized void saveValues(String group) {
        SharedPreferences prefs = groupPrefs(group);
        Map<String, Object> edits = pending.get(group);
        if (prefs == null || edits == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> e : edits.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Long) {
                editor.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof String) {
                editor.putString(e.getKey(), (String) v);
            } else {
                editor.remove(e.getKey());
            }
        }
        editor.commit();
        pending.remove(group);
    }

    // ---- byte buffers over assets ----

    private static volatile String[] ignoredFileNames = new String[0];
    private static final Set<byte[]> liveBuffers = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Name suffixes of the resources served from assets or native buffers. */
    public static String[] ignoredFileNames() {
        return ignoredFileNames.clone();
    }

    public static void setIgnoredFileNames(String... suffixes) {
        ignoredFileNames = suffixes.clone();
    }

    /** The whole asset (the class-path resource without a context) as one buffer, or null. */
    public static byte[] loadAssetBytes(String path) {
        Context context = AppContextHolder.get();
        try (InputStream in = context != null ? context.getAssets().open(path)
                : NativeBridge.class.getClassLoader().getResourceAsStream(path.startsWith("/") ? path.substring(1) : path)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            byte[] buffer = out.toByteArray();
            synchronized (liveBuffers) {
                liveBuffers.add(buffer);
            }
            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    public static int byteLength(byte[] buffer) {
        return buffer.length;
    }

    public static void releaseBytes(byte[] buffer) {
        synchronized (liveBuffers) {
            liveBuffers.remove(buffer);
        }
    }

    /** Copies up to len bytes from pos; the count copied, or -1 for a released buffer or a bad range. */
    public static int copyBytes(byte[] buffer, int pos, byte[] dst, int off, int len) {
        if (checkPosition(buffer, pos) == -1 || off < 0 || len < 0 || off + len > dst.length) {
            return -1;
        }
        int count = Math.min(len, buffer.length - pos);
        System.arraycopy(buffer, pos, dst, off, count);
        return count;
    }

    /** pos when it lies within a live buffer (its end included), else -1. */
    public static int checkPosition(byte[] buffer, int pos) {
        synchronized (liveBuffers) {
            if (!liveBuffers.contains(buffer)) {
                return -1;
            }
        }
        return pos >= 0 && pos <= buffer.length ? pos : -1;
    }
}
