/* Stand-in for the hidden-string runtime, under the name some callers use: hands on to StringLookup. */
package app.crypto;

public final class e5af144c2 {
    private e5af144c2() {
    }

    public static String o674f5fb7(String id) { return StringLookup.lookup(id); }
}
