/* Stand-in for the hidden-string runtime, under the name some callers use: hands on to StringLookup. */
package app.crypto;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String id) { return StringLookup.decode(id); }
    public static String lookupSecureString(String id) { return StringLookup.lookupSecureString(id); }
}
