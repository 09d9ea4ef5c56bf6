package app.device.ui;

import android.content.SharedPreferences;

import app.device2.NativeBridge;
import app.crypto.StringLookup;

public class PreferenceStringReader {

    private static final String APPDOME_SCORE_KEY = StringLookup.lookupConstant("30902");
    private static final String APPDOME_SCORE_STATE_KEY = StringLookup.lookupConstant("30903");

    /**
     * Two names are answered from NativeBridge rather than prefs; the int one is returned as its
     * decimal string. A null name skips both checks and goes to prefs.
     */
    public static String getString(SharedPreferences prefs, String name, String defValue) {
        if (name != null) {
            if (name.equals(StringLookup.lookup("30904"))) {
                return Integer.toString(NativeBridge.getPreferenceInt());
            } else if (name.equals(StringLookup.lookup("30905"))) {
                return NativeBridge.getPreferenceString();
            }
        }
        return prefs.getString(name, defValue);
    }

}
