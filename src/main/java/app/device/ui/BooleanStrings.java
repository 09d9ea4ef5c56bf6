package app.device.ui;

import app.crypto.StringLookup;

public class BooleanStrings {
    /**
     * Maps a boolean to one of two strings from StringLookup.
     */
    public static String bool(boolean v) {
        return v ? StringLookup.lookup("31058") : StringLookup.lookup("31059");
    }
}
