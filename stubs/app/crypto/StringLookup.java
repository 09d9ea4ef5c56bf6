/*
 * Stand-in for the app's hidden-string runtime (a string table that is not in the repo).
 * Every lookup hands back the id it is given, unchanged: no table, no decoding.
 */
package app.crypto;

public final class StringLookup {
    private StringLookup() {
    }

    public static String lookupSecureString(String id) { return id; }
    public static String lookup(String id) { return id; }
    public static String get(String id) { return id; }
    public static String decode(String id) { return id; }
    public static String decrypt(String id) { return id; }
    public static String id(String id) { return id; }
    public static String lookupPlainString(String id) { return id; }
    public static String resolve(String id) { return id; }
    public static String secureString(String id) { return id; }
    public static String lookupConstant(String id) { return id; }
    public static String getString(String id) { return id; }
    public static String getStringUnsafe(String id) { return id; }
    public static String lookupString(String id) { return id; }
    public static String resolveObfuscatedString(String id) { return id; }
    public static String stringFromJNI(String id) { return id; }
}
