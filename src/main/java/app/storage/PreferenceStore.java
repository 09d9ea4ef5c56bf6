/*
 * Reads and writes typed values in named groups through NativeBridge. For strings and booleans it
 * can also migrate a key out of the app's default SharedPreferences on read. Migration puts the
 * old value into the group, calls save, and then removes the key from SharedPreferences. After
 * that, contains() is false and later reads go to NativeBridge alone.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.device2.NativeBridge;
import app.device.AppContextHolder;

/**
 * An object which provides common manipulations to the shared preferences.
 */
public class PreferenceStore {
    public static boolean getBool(String groupName, String key, boolean bDefault) {
        return NativeBridge.getBoolValue(groupName, key, bDefault);
    }

    public static double getDouble(String groupName, String key, double dDefault) {
        return NativeBridge.getDoubleValue(groupName, key, dDefault);
    }

    public static int getInt(String groupName, String key, int iDefault) {
        return NativeBridge.getIntValue(groupName, key, iDefault);
    }

    public static String getString(String groupName, String key, String sDefault) {
        return NativeBridge.getStringValue(groupName, key, sDefault);
    }

    public static String getStringOrMigrate(String groupName, final String key, final String sDefault) {
        return migrateString(groupName, key, sDefault);
    }

    private static String migrateString(String groupName, final String key, final String sDefault) {
        boolean migrated = false;
        // Content starts as sDefault, so a read that throws keeps the default.
        String content = sDefault;
        Context context = AppContextHolder.get();
        if (context != null) {
            SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            try {
                // A value stored under key with another type throws ClassCastException, which is
                // ignored. Content then stays sDefault, but contains() is still true, so sDefault
                // is migrated in its place.
                content = defaultSharedPref.getString(key, sDefault);
            } catch(ClassCastException ce) {
                // 无视
            }
            // Migration is decided by the key's presence, not by the value differing from
            // sDefault, so a stored value equal to the default is still moved.
            migrated = defaultSharedPref.contains(key);
        }

        // The value is put and saved into the group before the old key is removed, so if save
        // throws, the key stays behind and is migrated again on the next read.
        if (migrated) {
            putString(groupName, key, content);
            save(groupName);
            // Context is non-null here, because migrated can only be true when a context was
            // found.
            clearPreference(context, key);
            return content;
        } else {
            // Reached when there is no context or no old key, and the group value is read with
            // sDefault as the fallback.
            return getString(groupName, key, sDefault);
        }
    }

    public static boolean getBoolOrMigrate(String groupName, final String key, final boolean bDefault) {
        return migrateBool(groupName, key, bDefault);
    }

    /**
     * Follows the same steps as migrateString for booleans. For example, a key holding a string
     * throws ClassCastException, so bDefault is written to the group and the key is removed.
     */
    private static boolean migrateBool(String groupName, final String key, final boolean bDefault) {
        boolean migrated = false;
        boolean bValue = bDefault;
        Context context = AppContextHolder.get();
        if (context != null) {
            SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            try {
                bValue = defaultSharedPref.getBoolean(key, bDefault);
            } catch(ClassCastException ce) {
                // 无视
            }
            migrated = defaultSharedPref.contains(key);
        }
        if (migrated) {
            putBoolValue(groupName, key, bValue);
            save(groupName);
            clearPreference(context, key);
            return bValue;
        } else {
            return getBool(groupName, key, bDefault);
        }
    }

    private static void clearPreference(Context context, final String key) {
        SharedPreferences defaultSP = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSP.edit();
        editor.remove(key);
        // apply() commits to memory at once but writes to disk asynchronously, so the removal may
        // not be on disk when this returns.
        editor.apply();
    }

    public static void putDouble(String groupName, String key, double dValue) {
        NativeBridge.putDoubleValue(groupName, key, dValue);
    }

    public static void putBoolValue(String groupName, String key, boolean bValue) {
        NativeBridge.putBoolValue(groupName, key, bValue);
    }

    public static void putInt(String groupName, String key, int iValue) {
        NativeBridge.putIntValue(groupName, key, iValue);
    }

    public static void putString(String groupName, String key, String sValue) {
        NativeBridge.putStringValue(groupName, key, sValue);
    }

    public static void remove(String groupName, String key) {
        NativeBridge.removeValue(groupName, key);
    }

    public static void save(String groupName) {
        NativeBridge.saveValues(groupName);
    }
}
