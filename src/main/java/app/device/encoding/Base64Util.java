package app.device.encoding;

import android.util.Base64;

public class Base64Util {
    /**
     * Decodes standard Base64; null input or text that is not Base64 gives defaultValue.
     */
    public static byte[] decode(String s, byte[] defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
