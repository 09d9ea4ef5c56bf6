package app.device.hashing;

import java.text.Normalizer;

public class HashUtil {
    /**
     * Unicode NFC form, so text that differs only in how its characters are composed compares and
     * hashes the same. Null stays null.
     */
    public static String normalize(String s) {
        return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFC);
    }
}
